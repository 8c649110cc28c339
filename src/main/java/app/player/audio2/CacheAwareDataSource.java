package app.player.audio2;

import android.text.TextUtils;

import app.util.N;

import java.io.IOException;

/**
 * A data source that reads local files or network streams, through a {@link CachedDataSource}
 * when one is given.
 */
public class CacheAwareDataSource implements c.e.a.b.e.k_2 {
    /**
     * Set by a() and cleared by close().
     */
    private c.e.a.b.e.k_2 currentSource;
    private final c.e.a.b.e.k_2 httpSource;
    private final c.e.a.b.e.k_2 fileSource;
    private DataSourceListener listener;

    /**
     * Creates a new instance.
     *
     * @param userAgent the user agent
     * @param listener  the source that the reads go through, or null
     */
    public CacheAwareDataSource(String userAgent, DataSourceListener listener) {
        this.httpSource = new c.e.a.b.e.f_2(userAgent, null, 8000,
                8000, true);
        this.fileSource = new c.e.a.b.e.g_2();
        this.listener = listener;
    }

    @Override
    public long a(c.e.a.b.e.d_2 dataSpec) throws IOException {
        N.b(currentSource == null);
        String scheme = dataSpec.a.getScheme();
        // Empty schemes count as file paths. Asset paths, the asset scheme and the content scheme
        // are rejected; every other scheme goes to the HTTP source.
        if ("file".equals(scheme) || TextUtils.isEmpty(scheme)) {
            if (dataSpec.a.getPath().startsWith("/android_asset/")) {
                throw new IOException("This data source doesn't support assets data source");
            } else {
                currentSource = fileSource;
            }
        } else if ("asset".equals(scheme)) {
            throw new IOException("This data source doesn't support assets data source");
        } else if ("content".equals(scheme)) {
            throw new IOException("This data source doesn't support content data source");
        } else {
            currentSource = httpSource;
        }

        // With a CachedDataSource, the chosen source becomes its upstream and all reads go through
        // it.
        DataSourceListener listener = this.listener;
        if (listener != null) {
            c.e.a.b.e.k_2 source = currentSource;
            CachedDataSource cachedSource = (CachedDataSource) listener;
            cachedSource.bytesRemaining = -1L;
            if (source == null) {
                throw new IOException("At least one input argument is null");
            }
            cachedSource.upstream = source;
            c.e.a.b.e.d_2 upstreamSpec;
            if (cachedSource.cipher != null) {
                // ciphered data is read from the start of its 6144-byte block
                long position = dataSpec.d;
                // For position 10,000: blockStart is 6,144 and blockOffset is 3,856. The upstream
                // opens at 6,144 and its length grows by 3,856, so it still reaches the same end
                // byte; an unbounded length (-1) uses totalLength.
                long blockStart = 6144L * (position / 6144L);
                cachedSource.blockOffset = (int) (position - blockStart);
                cachedSource.blockStart = blockStart;
                long blockOffset = cachedSource.blockOffset;
                cachedSource.readPosition = blockOffset + blockStart;
                cachedSource.upstreamPosition = blockStart;
                cachedSource.bufferedLength = 0;
                cachedSource.endOfStream = false;
                long length = dataSpec.e;
                long upstreamLength = length == -1L ? cachedSource.totalLength : length + blockOffset;
                upstreamSpec = new c.e.a.b.e.d_2(dataSpec.a, blockStart, upstreamLength, dataSpec.f, dataSpec.g);
            } else {
                // Unciphered reads open at the requested position and run to totalLength; the
                // requested length is not used.
                long position = cachedSource.readPosition = dataSpec.d;
                cachedSource.upstreamPosition = cachedSource.readPosition;
                upstreamSpec = new c.e.a.b.e.d_2(dataSpec.a, position,
                        cachedSource.totalLength - cachedSource.upstreamPosition, dataSpec.f, dataSpec.g);
            }
            long length = cachedSource.upstream.a(upstreamSpec);
            return length;
        }
        return currentSource.a(dataSpec);
    }

    @Override
    public void close() throws c.e.a.b.e.g_2.a_2, c.e.a.b.e.i_2.a_2 {
        DataSourceListener listener = this.listener;
        if (listener != null) {
            CachedDataSource cachedSource = (CachedDataSource) listener;
            c.e.a.b.e.c_2 upstream = cachedSource.upstream;
            if (upstream != null) {
                try {
                    // The upstream reference is cleared even when close throws.
                    upstream.close();
                } finally {
                    cachedSource.upstream = null;
                }
            }
        }
        c.e.a.b.e.c_2 source = currentSource;
        if (source != null) {
            try {
                source.close();
            } finally {
                currentSource = null;
            }
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        DataSourceListener listener = this.listener;
        if (listener != null) {
            return ((CachedDataSource) listener).read(buffer, offset, length);
        }
        return currentSource.read(buffer, offset, length);
    }
}
