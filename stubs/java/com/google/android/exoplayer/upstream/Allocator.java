package com.google.android.exoplayer.upstream;

/**
 * Stand-in for ExoPlayer 1.x (com.google.android.exoplayer, served by no registry), used by app/player/audio2: the
 * memory a sample source buffers into (ExoPlayer 2's load control keeps its own).
 */
public interface Allocator {
}
