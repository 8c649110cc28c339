package com.google.android.exoplayer;

/**
 * Stand-in for ExoPlayer 1.x (com.google.android.exoplayer, served by no registry), used by app/player/audio2: the
 * type of a renderer's media source.
 */
public interface SampleSource {
}
