package app.player;

import app.time.Duration;
import app.jukebox.track.ExtendedTrackData;

/**
 * The interface for dealing with a media player.
 */
public interface MediaPlayer {

    /**
     * @return the {@link ExtendedTrackData} that is loaded in this {@link MediaPlayer}.
     */
    ExtendedTrackData getCurrentTrack();

    /**
     * Sets the volume of the player.
     *
     * @param volume the new volume
     */
    void setVolume(float volume);

    /**
     * Seeks to the given position.
     *
     * @param position the position to go to
     */
    void seekTo(int position);

    /**
     * Seeks to the given position.
     *
     * @param position the position to go to
     * @param resume flag passed along with the seek
     */
    void setRendererEnabled(int position, boolean resume);

    /**
     * Applies the given configuration.
     *
     * @param config {@code PlayerConfig} to apply
     */
    void setTrackSelector(Duration config);

    /**
     * Loads the given sources.
     *
     * @param first {@code ExtendedTrackData} to be used as the current source
     * @param second {@code ExtendedTrackData} to be used as the next source
     */
    void queueSources(ExtendedTrackData first, ExtendedTrackData second);

    /**
     * same as {@link MediaPlayer#queueSources(ExtendedTrackData, ExtendedTrackData)} with
     * {@link PlaybackOptions} passed in addition.
     *
     * @param first {@code ExtendedTrackData} to be used as the current source
     * @param second {@code ExtendedTrackData} to be used as the next source
     * @param parameters {@code PlaybackOptions} for the preparation
     * @see #queueSources(ExtendedTrackData, ExtendedTrackData)
     */
    void queueSourcesWithConfig(ExtendedTrackData first,
                                ExtendedTrackData second,
                                PlaybackOptions parameters);

    /**
     * Adds a listener for the player events.
     *
     * @param listener {@code MediaPlayerListener} to register
     */
    void addListener(MediaPlayerListener listener);

    /**
     * sets whether the player should play when ready.
     *
     * @param shouldPlay - whether to play/pause the player.
     *
     * @see #play()
     */
    void setPlayWhenReady(boolean shouldPlay);

    /**
     * Starts playing.
     */
    void play();

    /**
     * Takes the stream type as a raw int. This interface defines no range for it.
     */
    void setAudioStreamType(int arg);

    /**
     * @return true if the player is currently loading.
     */
    boolean isLoading();

    /**
     * @return {@code true} if there's a next media.
     */
    boolean hasNext();

    /**
     * @return {@code true} if there's a previous media.
     */
    boolean hasPrevious();

    /**
     * @return the buffered percentage.
     */
    int getBufferedPercentage();

    /**
     * @return {@code int} the audio session
     */
    int getAudioSessionId();

    /**
     * @return {@code true} if playing
     */
    boolean isPlaying();

    /**
     * pause the player.
     */
    void pause();

    /**
     * stops the player.
     * @return {@code true} if stopped normally
     */
    boolean stop();


    /**
     * releases the player.
     */
    void release();
}
