package com.google.android.exoplayer.upstream;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 1.x (com.google.android.exoplayer, served by no registry), used by app/player/audio2: a
 * source of bytes, opened at a {@link DataSpec}.
 */
public interface DataSource {

    /** Opens the source; returns the number of bytes that can be read, or -1 when not known. */
    long open(DataSpec dataSpec) throws IOException;

    void close() throws IOException;

    /** Reads up to length bytes; returns the number read, or -1 at the end of the data. */
    int read(byte[] buffer, int offset, int length) throws IOException;
}
