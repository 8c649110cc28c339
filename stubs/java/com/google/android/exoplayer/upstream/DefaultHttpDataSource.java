/*
 * Passes each call to an ExoPlayer 2 DefaultHttpDataSource built from the constructor's settings;
 * ExoPlayer 1's request-header and response-header members are absent here.
 */
package com.google.android.exoplayer.upstream;

import com.google.android.exoplayer.util.Predicate;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 1.x (com.google.android.exoplayer, served by no registry), used by app/player/audio2: the
 * HTTP source, which hands the reading on to ExoPlayer 2's DefaultHttpDataSource.
 */
public class DefaultHttpDataSource implements DataSource {

    private final com.google.android.exoplayer2.upstream.DataSource delegate;

    public DefaultHttpDataSource(String userAgent, Predicate<String> contentTypePredicate,
                                 int connectTimeoutMillis, int readTimeoutMillis,
                                 boolean allowCrossProtocolRedirects) {
        com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory factory =
                new com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory()
                        .setUserAgent(userAgent)
                        .setConnectTimeoutMs(connectTimeoutMillis)
                        .setReadTimeoutMs(readTimeoutMillis)
                        .setAllowCrossProtocolRedirects(allowCrossProtocolRedirects);
        if (contentTypePredicate != null) {
            factory.setContentTypePredicate(contentTypePredicate::evaluate);
        }
        delegate = factory.createDataSource();
    }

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
