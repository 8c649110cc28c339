package app.player;

import app.jukebox.track.ExtendedTrackData;

/**
 * The listener to get notified of the events of a {@link MediaPlayer}.
 */
public interface MediaPlayerListener {

    /**
     * Notifies when the player started to play a new track.
     *
     * @param newTrack the {@code ExtendedTrackData} that is loaded
     */
    void onMediaStarted(ExtendedTrackData newTrack);

    /**
     * Notifies of an error.
     *
     * @param track  {@code ExtendedTrackData}
     * @param exception {@code error exception}
     * @param rethrow whether the exception is to be rethrown.
     */
    void onError(ExtendedTrackData track, Exception exception, boolean rethrow);

    /**
     * Notifies a change of the player's state.
     *
     * @param track {@code ExtendedTrackData}
     * @param ready whether the player is ready.
     */
    void onStateChanged(ExtendedTrackData track, boolean ready);

    /**
     * when the player has changed it's volume for the given {@code track}.
     *
     * @param track {@code ExtendedTrackData} the source
     * @param newVolume {@code float} the new volume
     */
    void onVolumeChanged(ExtendedTrackData track, float newVolume);

    /**
     * when the player has changed its source.
     *
     * @param previousTrack {@code ExtendedTrackData}
     * @param newTrack {@code ExtendedTrackData}
     */
    void onTrackChanged(ExtendedTrackData previousTrack, ExtendedTrackData newTrack);

    /**
     * when the playback position of the given {@code track} changed.
     *
     * @param track {@code ExtendedTrackData}
     * @param position {@code long}
     */
    void onPositionChanged(ExtendedTrackData track, long position);

    /**
     * notifies change in the buffered data of the player.
     *
     * @param track {@code ExtendedTrackData}
     * @param position {@code long}
     * @param bufferedMs {@code in miliseconds}
     */
    void onBufferUpdate(ExtendedTrackData track, long position, long bufferedMs);

    /**
     * whenever the player has paused its playback.
     *
     * @param track {@code ExtendedTrackData}
     */
    void onMediaPaused(ExtendedTrackData track);

    /**
     * indicates whether the player is loading data or not.
     *
     * @param track {@code ExtendedTrackData}
     * @param isLoading {@code boolean}
     */
    void onLoadingChanged(ExtendedTrackData track, boolean isLoading);

    /**
     * called when a seek operation is completed by the player.
     *
     * @param track {@code ExtendedTrackData}
     * @param newTime {@code long}
     */
    void onSeekCompleted(ExtendedTrackData track, long newTime);

    /**
     * when a player has been stopped.
     *
     * @param track {@code ExtendedTrackData}
     */
    void onMediaStopped(ExtendedTrackData track);

    /**
     * when the playback of the track has completed.
     *
     * @param track {@code ExtendedTrackData}
     */
    void onMediaCompleted(ExtendedTrackData track);

    /**
     * when the player has been released.
     *
     * @param track {@code ExtendedTrackData}
     */
    void onMediaReleased(ExtendedTrackData track);
}
