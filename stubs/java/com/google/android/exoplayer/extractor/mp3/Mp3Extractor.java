package com.google.android.exoplayer.extractor.mp3;

import com.google.android.exoplayer.extractor.Extractor;

/**
 * Stand-in for ExoPlayer 1.x (com.google.android.exoplayer, served by no registry), used by app/player/audio2: the
 * MP3 format, read by ExoPlayer 2's Mp3Extractor.
 */
public final class Mp3Extractor implements Extractor {
}
