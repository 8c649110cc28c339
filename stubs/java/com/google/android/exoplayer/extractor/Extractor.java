package com.google.android.exoplayer.extractor;

/**
 * Stand-in for ExoPlayer 1.x (com.google.android.exoplayer, served by no registry), used by app/player/audio2: a
 * container format that an {@link ExtractorSampleSource} tries, in its order.
 */
public interface Extractor {
}
