package com.google.android.exoplayer.extractor.ts;

import com.google.android.exoplayer.extractor.Extractor;

/**
 * Stand-in for ExoPlayer 1.x (com.google.android.exoplayer, served by no registry), used by app/player/audio2: the
 * ADTS (AAC) format, read by ExoPlayer 2's AdtsExtractor.
 */
public final class AdtsExtractor implements Extractor {
}
