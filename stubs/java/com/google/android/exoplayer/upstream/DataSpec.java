package com.google.android.exoplayer.upstream;

import android.net.Uri;

/**
 * Stand-in for ExoPlayer 1.x (com.google.android.exoplayer, served by no registry), used by app/player/audio2: the
 * region of data to read (a length of -1 reads to the end).
 */
public final class DataSpec {

    public final Uri uri;
    public final long position;
    public final long length;
    public final String key;
    public final int flags;

    public DataSpec(Uri uri, long position, long length, String key, int flags) {
        this.uri = uri;
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }

    /** The same region for an ExoPlayer 2 source. */
    com.google.android.exoplayer2.upstream.DataSpec toExoPlayer2() {
        return new com.google.android.exoplayer2.upstream.DataSpec(uri, position, length, key, flags);
    }
}
