package app.download;

import app.download.metrics.HttpMetrics;
import app.download.metrics.HttpMetricsEvent;
import app.network.HttpUrlResponse;
import app.network.Marker;
import app.network.ResponseInfo;
import app.network.UrlRequest;
import app.timing.Stopwatch;
import app.util2.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * The StreamDownloader downloads data over HTTP, one chunk per call.
 */
public class StreamDownloader {
    public final String userAgent;

    /**
     * The target file for whole-file downloads.
     */
    public final File file;

    /**
     * Used to measure throughput.
     */
    public Stopwatch progress;

    /**
     * Counts 416/403 responses across every call on this instance; nothing in this class resets
     * it.
     */
    public int retryCount = 0;

    public EventBus eventBus;

    /**
     * Default constructor.
     *
     * @param userAgent the user-agent.
     * @param file      the target file.
     */
    public StreamDownloader(final String userAgent, final File file, final EventBus bus,
                            final Stopwatch progress) {
        this.userAgent = userAgent;
        this.file = file;
        this.eventBus = bus;
        this.progress = progress;
    }

    /**
     * Downloads a chunk.
     *
     * @param startPos the start offset.
     * @param endPos   the end offset.
     * @return the number of bytes read.
     */
    public long download(final Marker element, final long startPos, final long endPos,
                         final OutputStream os) throws IOException {

        HttpUrlResponse conn = null;
        InputStream is = null;
        OutputStream fileStream = null;
        // Only a stream opened here is closed here; the caller's stream stays open
        boolean ownsStream = false;

        long recv = -1;

        try {
            final UrlRequest dataSource = (UrlRequest) element;

            // Create connection
            final ResponseInfo response = dataSource.connect();
            conn = (HttpUrlResponse) response;

            if (userAgent != null) {
                conn.conn.setRequestProperty("User-Agent", userAgent);
            }

            // Set all the properties
            conn.conn.setRequestMethod("GET");

            // Both offsets are inclusive: startPos 0 and endPos 524287 give "bytes=0-524287",
            // which is 524288 bytes. A negative offset sends no Range header.
            if (startPos >= 0 && endPos >= 0) {
                final String value = "bytes=" + startPos + "-" + endPos;
                conn.conn.setRequestProperty("Range", value);
            }
            conn.conn.setInstanceFollowRedirects(true);
            // A ten-second connect or read timeout surfaces as an IOException.
            conn.conn.setConnectTimeout(10000);
            conn.conn.setReadTimeout(10000);

            conn.conn.connect();

            int statusCode = conn.getResponseCode();

            // The first three 416/403 responses read nothing; later ones fail below
            if (statusCode == 416 || statusCode == 403) {
                // Returning 0 means no bytes and nothing written.
                if (++retryCount <= 3) {
                    return 0;
                }
            }

            // Get the size
            final long size;
            // A 200 carries the whole body, which overwrites the target file instead of the
            // caller's stream.
            if (statusCode == 200) {
                fileStream = new FileOutputStream(file);
                ownsStream = true;
                // Without Content-Length, the body is read until the end of the stream.
                size = (int) conn.conn.getHeaderFieldInt("Content-Length", Integer.MAX_VALUE);

            } else if (statusCode == 206) {
                // A 206 goes to the caller's stream; without Content-Length, up to maxChunkSize
                // bytes are expected.
                fileStream = os;

                size = (int) conn.conn.getHeaderFieldInt("Content-Length",
                        (int) DownloadScheduler.maxChunkSize);

            } else {
                conn.conn.getHeaderFields().toString();

                // Any other status posts metrics with no size or duration, then fails.
                postProgress(dataSource, statusCode, null, null, startPos);

                throw new IOException("code : " + conn.getResponseCode() + " message : "
                        + conn.getResponseMessage());
            }

            // Download content
            this.progress.startNanos = 0L;
            this.progress.elapsedNanos = 0L;
            this.progress.state = 0;
            this.progress.start();
            is = conn.conn.getInputStream();
            // The body is buffered in memory and written only after reading ends, so a read
            // failure leaves the target stream untouched.
            final ByteArrayOutputStream received = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            int bufferTotal = 0;
            int read = 0;
            // Stop at the expected size or at the end of the stream
            while (bufferTotal < size && read >= 0) {
                // Never requests more than the remaining expected bytes, so at most size bytes are
                // read.
                read = is.read(buffer, 0, (int) Math.min(buffer.length, size - bufferTotal));
                if (read > 0) {
                    received.write(buffer, 0, read);
                    bufferTotal += read;
                }
            }
            // Can be less than size when the stream ends early.
            recv = bufferTotal;

            // Write bytes into storage file
            final long duration = this.progress.elapsedMillis();
            received.writeTo(fileStream);

            postProgress(dataSource, statusCode, size, duration, startPos);

        } catch (final IOException ioe) {
            throw ioe;
        } finally {
            // Close streams and connection
            StringUtils.closeQuietly(is);
            if (ownsStream)
                StringUtils.closeQuietly(fileStream);
            if (conn != null) conn.conn.disconnect();
        }

        return recv;
    }

    public final void postProgress(final Marker dataSource, final int statusCode,
                                   final Long size, final Long duration, final long startPos) {

        // Only the chunk at offset 0 posts metrics; requests without a range post none.
        if (startPos == 0) eventBus.post(new HttpMetricsEvent(
                new HttpMetrics(((UrlRequest) dataSource).url, statusCode, duration,
                        size)));
    }
}
