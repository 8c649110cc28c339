package com.google.android.exoplayer.extractor.mp4;

import com.google.android.exoplayer.extractor.Extractor;

/**
 * Stand-in for ExoPlayer 1.x (com.google.android.exoplayer, served by no registry), used by app/player/audio2: the
 * MP4 format, read by ExoPlayer 2's Mp4Extractor.
 */
public final class Mp4Extractor implements Extractor {
}
