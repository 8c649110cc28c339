package com.google.android.exoplayer.upstream;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 1.x (com.google.android.exoplayer, served by no registry), used by app/player/audio2: the
 * local file source, which hands the reading on to ExoPlayer 2's FileDataSource.
 */
public class FileDataSource implements DataSource {

    private final com.google.android.exoplayer2.upstream.FileDataSource delegate =
            new com.google.android.exoplayer2.upstream.FileDataSource();

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        return delegate.open(dataSpec.toExoPlayer2());
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return delegate.read(buffer, offset, length);
    }
}
