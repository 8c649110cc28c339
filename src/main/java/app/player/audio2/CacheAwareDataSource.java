/*
 * Chooses a file or HTTP reader for each URI by its scheme. When a CachedDataSource is attached as
 * the listener, it also sets up that source and sends every read through it. open sets
 * currentSource and then opens it, either directly or after setting the cached source's position
 * fields and upstream spec. read and close take the same listener branch. Each open must be
 * followed by close before the next open, because open requires currentSource to be null.
 */
package app.player.audio2;

import android.text.TextUtils;

import app.util.AppHelpers;
import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.upstream.DataSpec;
import com.google.android.exoplayer.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer.upstream.FileDataSource;

import java.io.IOException;

/**
 * A data source that reads local files or network streams, through a {@link CachedDataSource}
 * when one is given.
 */
public class CacheAwareDataSource implements DataSource {
    /**
     * Reader picked by the latest open. It is null between close and the next open, and open
     * checks for that.
     */
    private DataSource currentSource;
    private final DataSource httpSource;
    private final DataSource fileSource;
    private DataSourceListener listener;

    /**
     * Creates a new instance.
     *
     * @param userAgent the user agent
     * @param listener  the source that the reads go through, or null
     */
    public CacheAwareDataSource(String userAgent, DataSourceListener listener) {
        // HTTP reader with 8000 ms connect and read timeouts. The final true allows redirects
        // between HTTP and HTTPS.
        this.httpSource = new DefaultHttpDataSource(userAgent, null, 8000,
                8000, true);
        this.fileSource = new FileDataSource();
        this.listener = listener;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // A second open without a close in between fails here.
        AppHelpers.checkState(currentSource == null);
        String scheme = dataSpec.uri.getScheme();
        // A URI with no scheme counts as a local path, so "/sdcard/a.mp3" goes to the file reader.
        // Paths under /android_asset/ are refused.
        if ("file".equals(scheme) || TextUtils.isEmpty(scheme)) {
            if (dataSpec.uri.getPath().startsWith("/android_asset/")) {
                throw new IOException("This data source doesn't support assets data source");
            } else {
                currentSource = fileSource;
            }
        } else if ("asset".equals(scheme)) {
            throw new IOException("This data source doesn't support assets data source");
        } else if ("content".equals(scheme)) {
            throw new IOException("This data source doesn't support content data source");
        } else {
            // Every other scheme, http and https included, goes to the HTTP reader.
            currentSource = httpSource;
        }

        DataSourceListener listener = this.listener;
        if (listener != null) {
            DataSource source = currentSource;
            // The listener is used as a CachedDataSource, so any other DataSourceListener
            // implementation fails this cast.
            CachedDataSource cachedSource = (CachedDataSource) listener;
            cachedSource.retryStartTime = -1L;
            if (source == null) {
                throw new IOException("At least one input argument is null");
            }
            // The cached source reads from the reader chosen above. close clears this reference
            // again.
            cachedSource.upstream = source;
            DataSpec upstreamSpec;
            if (cachedSource.cacheSink != null) {
                // ciphered data is read from the start of its 6144-byte block
                long position = dataSpec.position;
                // For position 10,000: blockStart is 6,144 and blockOffset is 3,856. The upstream
                // opens at 6,144 and its length grows by 3,856, so it still reaches the same end
                // byte; an unbounded length (-1) uses dataLength.
                long blockStart = 6144L * (position / 6144L);
                // bufferOffset is the number of bytes from the block start that come before the
                // requested position. readPosition, set two lines below, adds it back, so it
                // equals the requested position.
                cachedSource.bufferOffset = (int) (position - blockStart);
                cachedSource.bufferEnd = blockStart;
                long blockOffset = cachedSource.bufferOffset;
                cachedSource.readPosition = blockOffset + blockStart;
                cachedSource.upstreamPosition = blockStart;
                // Buffer fill and end-of-stream flags are reset on every open, so nothing carries
                // over from an earlier stream.
                cachedSource.bufferWritePos = 0;
                cachedSource.endOfStream = false;
                long length = dataSpec.length;
                long upstreamLength = length == -1L ? cachedSource.dataLength - blockStart : length + blockOffset;
                upstreamSpec = new DataSpec(dataSpec.uri, blockStart, upstreamLength, dataSpec.key, dataSpec.flags);
            } else {
                // Unciphered reads open at the requested position and run to dataLength; the
                // requested length is not used.
                long position = cachedSource.readPosition = dataSpec.position;
                cachedSource.upstreamPosition = cachedSource.readPosition;
                upstreamSpec = new DataSpec(dataSpec.uri, position,
                        cachedSource.dataLength - cachedSource.upstreamPosition, dataSpec.key, dataSpec.flags);
            }
            long length = cachedSource.upstream.open(upstreamSpec);
            // In the ciphered case the upstream counts its length from blockStart, so the block
            // offset is subtracted. For position 10,000 with 5,000 bytes left after it, the
            // upstream reports 8,856 and 5,000 is returned. An unknown length (-1) is returned
            // unchanged.
            if (cachedSource.cacheSink != null && length != -1L) {
                length -= cachedSource.bufferOffset;
            }
            return length;
        }
        // With no listener, the request goes unchanged to the chosen reader.
        return currentSource.open(dataSpec);
    }

    @Override
    public void close() throws IOException {
        DataSourceListener listener = this.listener;
        if (listener != null) {
            CachedDataSource cachedSource = (CachedDataSource) listener;
            DataSource upstream = cachedSource.upstream;
            if (upstream != null) {
                // If closing the upstream throws, currentSource is cleared so the next open passes
                // its state check, and the exception propagates.
                try {
                    upstream.close();
                } catch (IOException e) {
                    currentSource = null;
                    throw e;
                } finally {
                    cachedSource.upstream = null;
                }
            }
        }
        DataSource source = currentSource;
        if (source != null) {
            try {
                source.close();
            } finally {
                // Cleared even when close throws, so a later open is allowed.
                currentSource = null;
            }
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        DataSourceListener listener = this.listener;
        if (listener != null) {
            // With a listener, every read goes to the cached source, which pulls from the upstream
            // set in open.
            return ((CachedDataSource) listener).read(buffer, offset, length);
        }
        return currentSource.read(buffer, offset, length);
    }
}
