package com.google.android.exoplayer.audio;

/**
 * Stand-in for ExoPlayer 1.x (com.google.android.exoplayer, served by no registry), used by app/player/audio2: the
 * type of the audio capabilities a renderer may be given (audio2 gives none).
 */
public final class AudioCapabilities {

    private AudioCapabilities() {
    }
}
