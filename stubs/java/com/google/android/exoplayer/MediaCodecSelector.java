package com.google.android.exoplayer;

/**
 * Stand-in for ExoPlayer 1.x (com.google.android.exoplayer, served by no registry), used by app/player/audio2: the
 * choice of decoder; only the default (the platform's decoders, as ExoPlayer 2 chooses them) is offered.
 */
public interface MediaCodecSelector {

    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}
