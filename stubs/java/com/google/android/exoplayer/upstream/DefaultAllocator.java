package com.google.android.exoplayer.upstream;

/**
 * Stand-in for ExoPlayer 1.x (com.google.android.exoplayer, served by no registry), used by app/player/audio2: an
 * {@link Allocator} of blocks of one size.
 */
public final class DefaultAllocator implements Allocator {

    public final int individualAllocationSize;

    public DefaultAllocator(int individualAllocationSize) {
        this.individualAllocationSize = individualAllocationSize;
    }
}
