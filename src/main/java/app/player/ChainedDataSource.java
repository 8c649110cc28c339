/*
 * Opens media for ExoPlayer by picking, from the URI scheme, either an HTTP source or a local file
 * source, and it rejects asset and content URIs. Without a cache layer, reads and close go
 * straight to the picked source. With one, open makes the picked source the ProgressiveStream's
 * upstream, sets the stream's positions and opens it, and reads then go through the layer. Calls
 * must alternate open and close, because open requires currentSource to be null and only close
 * clears it.
 */
package app.player;

import android.net.Uri;
import android.text.TextUtils;

import app.download.Throttle;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * This data source is a wrapper for the HTTP & Local File source. When a {@link CacheLayer} is given,
 * opening and reading go through it.
 */
public class ChainedDataSource implements com.google.android.exoplayer2.upstream.DataSource {

    public final com.google.android.exoplayer2.upstream.DataSource httpSource;
    public final com.google.android.exoplayer2.upstream.DataSource cacheSource;
    /**
     * Set by open and cleared by close; a non-null value means a source is open.
     */
    public    com.google.android.exoplayer2.upstream.DataSource currentSource;
    public final CacheLayer cacheLayer;

    public ChainedDataSource(String userAgent, CacheLayer cacheLayer) {
        // Connect and read timeouts are 8000 ms each, redirects between HTTP and HTTPS are
        // allowed, and there are no default request properties.
        this.httpSource = new com.google.android.exoplayer2.upstream.DefaultHttpDataSource(userAgent,
                8000,
                8000,
                true,
                null
        );
        this.cacheSource = new FileDataSource(new FileDataSource.FileOpener(), new Throttle());
        this.cacheLayer = cacheLayer;
    }

    @Override
    public void addTransferListener(com.google.android.exoplayer2.upstream.TransferListener transferListener) {
        // Both sources get the listener because the one that serves the data is only known at
        // open.
        httpSource.addTransferListener(transferListener);
        cacheSource.addTransferListener(transferListener);
    }

    @Override
    public long open(com.google.android.exoplayer2.upstream.DataSpec dataSpec) throws IOException {
        // Throws IllegalStateException when open is called again without a close in between.
        com.google.android.exoplayer2.util.Assertions.checkState(currentSource == null);
        String scheme = dataSpec.uri.getScheme();
        // A URI with no scheme, such as a bare path, is treated as a local file.
        if ("file".equals(scheme) || TextUtils.isEmpty(scheme)) {
            String path = dataSpec.uri.getPath();
            if (path != null && path.startsWith("/android_asset/")) {
                throw new IOException("This data source doesn't support assets data source");
            }
            currentSource = cacheSource;
        } else if ("asset".equals(scheme)) {
            throw new IOException("This data source doesn't support assets data source");
        } else if ("content".equals(scheme)) {
            throw new IOException("This data source doesn't support content data source");
        } else {
            // Every other scheme, such as http or https, goes to the HTTP source.
            currentSource = httpSource;
        }

        if (cacheLayer != null) {
            com.google.android.exoplayer2.upstream.DataSource source = currentSource;
            // A non-null cacheLayer must be a ProgressiveStream; any other implementation fails
            // this cast.
            ProgressiveStream layer = (ProgressiveStream) cacheLayer;
            layer.retryStart = -1L;
            if (source == null) {
                throw new IOException("At least one input argument is null");
            }
            layer.upstream = source;
            com.google.android.exoplayer2.upstream.DataSpec upstreamSpec;
            if (layer.cacheSink != null) {
                // Open upstream at the start of the 6144 byte block holding the requested position.
                long position = dataSpec.position;
                long alignedPosition = 6144L * (position / 6144L);
                // For example, a request at 13000 gives an aligned position of 12288 and a start
                // offset of 712 into the first block.
                layer.nextBufferStart = (int) (position - alignedPosition);
                layer.bufferEnd = alignedPosition;
                long offset = layer.nextBufferStart;
                // readPos stays at the requested position, while totalRead starts at the aligned
                // position where upstream begins.
                layer.readPos = offset + alignedPosition;
                layer.totalRead = alignedPosition;
                layer.bufferFill = 0;
                layer.endOfStream = false;
                long length = dataSpec.length;
                // An unknown length (-1) reads from the aligned position to the layer's
                // contentLength. Otherwise the length grows by the offset so the skipped leading
                // bytes are fetched too, e.g. 1000 + 712 = 1712.
                long upstreamLength = length == -1L ? layer.contentLength - alignedPosition : length + offset;
                upstreamSpec = new com.google.android.exoplayer2.upstream.DataSpec(dataSpec.uri, alignedPosition, upstreamLength, dataSpec.key, dataSpec.flags);
            } else {
                // Without a cacheSink there is no alignment: upstream opens at the exact position
                // and runs to contentLength.
                long position = layer.readPos = dataSpec.position;
                layer.totalRead = layer.readPos;
                upstreamSpec = new com.google.android.exoplayer2.upstream.DataSpec(dataSpec.uri, position, layer.contentLength - layer.totalRead,
                        dataSpec.key, dataSpec.flags);
            }
            // The returned length counts from the requested position, not from the aligned
            // upstream one.
            long opened = layer.upstream.open(upstreamSpec);
            String tag = ProgressiveStream.TAG;
            Object[] logArgs = {opened, upstreamSpec.position, dataSpec.position, dataSpec.position - upstreamSpec.position, upstreamSpec.length, dataSpec.length};
            // For example, 1712 opened at 12288 for a request at 13000 gives 1712 - 712 = 1000;
            // LENGTH_UNSET is returned unchanged.
            return opened == com.google.android.exoplayer2.C.LENGTH_UNSET ? opened : opened - (dataSpec.position - upstreamSpec.position);
        }

        // Without a cache layer, the picked source opens the spec unchanged.
        return currentSource.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (cacheLayer != null) {
            return ((ProgressiveStream) cacheLayer).read(buffer, offset, readLength);
        }
        if (currentSource != null) {
            return currentSource.read(buffer, offset, readLength);
        }
        // Returns -1 when nothing is open, as before open or after close.
        return -1;
    }

    @Override
    public Uri getUri() {
        return currentSource == null ? null : currentSource.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        // Uses the interface default rather than the headers of either wrapped source.
        return com.google.android.exoplayer2.upstream.DataSource.super.getResponseHeaders();
    }

    @Override
    public void close() throws java.io.IOException {
       if (cacheLayer != null) {
           ProgressiveStream layer = (ProgressiveStream) cacheLayer;
           com.google.android.exoplayer2.upstream.DataSource upstream = layer.upstream;
           if (upstream != null) {
               try {
                   // The layer's upstream is closed first, and the finally block clears it even if
                   // close throws.
                   upstream.close();
               } finally {
                   layer.upstream = null;
                   // The layer's upstream is normally the same object as currentSource, so
                   // clearing it here stops the step below from closing it a second time.
                   if (upstream == currentSource) currentSource = null;
               }
           }
       }

       if (currentSource != null) {
           try {
               currentSource.close();
           } finally {
               // Cleared in finally so that a later open passes the state check even when close
               // threw.
               currentSource = null;
           }
       }
    }
}
