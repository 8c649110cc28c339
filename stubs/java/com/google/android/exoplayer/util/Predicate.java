package com.google.android.exoplayer.util;

/**
 * Stand-in for ExoPlayer 1.x (com.google.android.exoplayer, served by no registry), used by app/player/audio2: a
 * test of a value (the content types an HTTP source accepts).
 */
public interface Predicate<T> {
    boolean evaluate(T input);
}
