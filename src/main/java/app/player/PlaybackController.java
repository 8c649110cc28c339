package app.player;

import app.jukebox.track.ExtendedTrackData;

/**
 * Controls the playback of tracks.
 */
public interface PlaybackController {

    /**
     * @return is the player currently playing.
     */
    boolean isPlaying();

    /**
     * Reset the player.
     */
    void reset();

    /**
     * Set the desired volume for this player.
     *
     * @param volume volume value.
     */
    void setVolume(float volume);

    /**
     * @param playWhenReady {@code boolean} of whether to play music when ready or not.
     */
    void setPlayWhenReady(boolean playWhenReady);

    /**
     * Start playing the music.
     */
    void play();

    /**
     * Pause the playback.
     */
    void pause();

    /**
     * Attempts to stop the player.
     */
    boolean stop();

    /**
     * Seek the playback to a specific position
     *
     * @param position the position to go to in miliseconds
     */
    void seekTo(int position);

    /**
     * Releases the player.
     */
    void release();

    /**
     * Provides a track to this playback controller.
     *
     * @param track {@code Track} to enact upon
     * @param fadeDuration {@code int} fade duration
     * @param pause {@code boolean} pause flag
     * @param start {@code int} to indicate where to start the track (miliseconds)
     * @param prepareNext {@code boolean} prepare-next flag
     */
    void prepare(ExtendedTrackData track, int fadeDuration, boolean pause, int start, boolean prepareNext);

    /**
     * Set a play back progress listener
     */
    void setPositionListener(PositionListener progressListener);

    /**
     * Set a playback state listener
     */
    void setEventListener(PlaybackEventListener eventListener);

    /**
     * Return the current track details
     */
    ExtendedTrackData getCurrentFormat();

    /**
     * Return the current position of playback
     */
    int getCurrentPosition();

    /**
     * Return the duration of the current track
     */
    long getDuration();

    /**
     * Cancels the previous track changes.
     */
    void cancel();

    /**
     * @return audio session id corresponding to this playback controller.
     */
    int getAudioSessionId();
}
