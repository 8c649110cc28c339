package com.google.android.exoplayer.audio;

/**
 * Stand-in for ExoPlayer 1.x (com.google.android.exoplayer, served by no registry), used by app/player/audio2: the
 * errors of the audio output, which the renderer's listener receives.
 */
public final class AudioTrack {

    private AudioTrack() {
    }

    /** The audio output could not be set up. */
    public static final class InitializationException extends Exception {
        public InitializationException(String message) {
            super(message);
        }
    }

    /** Writing to the audio output failed. */
    public static final class WriteException extends Exception {
        public WriteException(String message) {
            super(message);
        }
    }
}
