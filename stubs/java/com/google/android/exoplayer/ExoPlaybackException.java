package com.google.android.exoplayer;

/**
 * Stand-in for ExoPlayer 1.x (com.google.android.exoplayer, served by no registry), used by app/player/audio2: the
 * error the player reports to its listeners; it wraps the error of ExoPlayer 2 that the playback was handed to.
 */
public final class ExoPlaybackException extends Exception {

    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
