package com.google.android.exoplayer;

/**
 * Stand-in for ExoPlayer 1.x (com.google.android.exoplayer, served by no registry), used by app/player/audio2: the
 * player interface with the members audio2 calls. {@link ExoPlayerImpl} hands the playback on to ExoPlayer 2.
 */
public interface ExoPlayer {

    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;

    /** Returned by {@link #getDuration()} while the duration is not known. */
    long UNKNOWN_TIME = -1;

    /** Receives the player's state changes and errors, on the thread the player was made on. */
    interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(ExoPlaybackException error);
    }

    /** A target of {@link #sendMessage}. */
    interface ExoPlayerComponent {
        void handleMessage(int messageType, Object message);
    }

    void addListener(Listener listener);

    void prepare(TrackRenderer... renderers);

    void setSelectedTrack(int rendererIndex, int trackIndex);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void seekTo(long positionMs);

    void sendMessage(ExoPlayerComponent target, int messageType, Object message);

    void release();

    /** The duration in milliseconds, or {@link #UNKNOWN_TIME}. */
    long getDuration();

    /** The position in milliseconds. */
    long getCurrentPosition();
}
