package app.player.audio2;

import c.c.a.j.cache.CipherBuffer;
import c.c.a.j.cache.CipherSource;
import app.timing.Clock;
import app.timing.SystemClock2;

import com.google.android.exoplayer.upstream.DataSource;

import java.io.IOException;

/**
 * Data source layer that reads from an upstream source into a buffer of
 * {@link CachedDataSource#MAX_BUFFER_SIZE} bytes.
 *
 * When a {@link CipherSource} is set, each filled buffer is processed by it before it is handed out.
 */
public class CachedDataSource implements DataSourceListener {

    public static final String TAG = "a";

    /**
     * Upstream may return -1 for up to 10000 ms in a row before read throws. Any non-negative read
     * restarts the count.
     */
    private static final long MAX_UNINTERRUPTED_RETRY_TIME = 10000;

    /**
     * Cipher processing runs only on a completely filled buffer of this size.
     */
    private static final int MAX_BUFFER_SIZE = 6144;

    public final Clock clock;
    public DataSource upstream;

    public CipherSource cacheSink = null;
    public byte[] buffer = new byte[MAX_BUFFER_SIZE];

    /** Index of the position in {@code buffer} to read from.  */
    public int bufferReadPos = 0;

    /** Index of the lowest free position in {@code buffer}.  */
    public int bufferWritePos = 0;

    /** Stream position of the next byte handed out.  */
    public long readPosition = 0;

    public long upstreamPosition = 0;

    /** Stream position right after the processed part of the buffer. */
    public long bufferEnd = 0;

    public boolean endOfStream = false;

    public long dataLength = 0;

    public int bufferOffset = 0;

    public long retryStartTime = -1;
    
    /**
     * @param dataLength length of the data; the {@code cacheSink} is only used when it is greater than 0.
     * @param cacheSink cipher used on the buffered data.
     * @param clock clock used for the retry timeout.
     */
    public CachedDataSource(
            long dataLength,
            CipherSource cacheSink,
            Clock clock
    ) {

        // With dataLength 0 or less, cacheSink stays null and every read passes straight through
        // to upstream.
        if (dataLength > 0) {
            this.cacheSink = cacheSink;
        }

        this.dataLength = dataLength;
        this.clock = clock;
    }

    public int read(byte[] out,
                          int offset,
                          int readLength) throws IOException {
        if (out == null) {
            throw new IOException("Output buffer can not be null");
        }

        int ret = -1;
        if (cacheSink == null) {
            // Passthrough mode returns -1 once upstreamPosition reaches dataLength. With a known
            // length, an upstream -1 before that is reported as 0 bytes until the retry timeout;
            // with an unknown length it is returned as is.
            if (upstreamPosition != dataLength) {
                ret = upstream.read(out, offset, readLength);
                if (ret < 0) {
                    if (dataLength <= 0) {
                        return -1;
                    }
                    long now = ((SystemClock2) clock).currentTimeMillis();
                    if (retryStartTime == -1) {
                        retryStartTime = now;
                    } else if (now - retryStartTime >= MAX_UNINTERRUPTED_RETRY_TIME) {
                        throw new IOException();
                    }
                    ret = 0;
                } else {
                    retryStartTime = -1;
                }
                upstreamPosition += ret;
            }
            return ret;
        }

        // These are bytes already processed but not yet handed out. The gap is at most one buffer,
        // so it fits in an int.
        int readFromBuffer = (int) (bufferEnd - readPosition);
        int remainingLength = readLength;
        if (readFromBuffer > 0) {

            int toWriteLength = Math.min(readFromBuffer, remainingLength);

            System.arraycopy(buffer,
                    bufferReadPos,
                    out,
                    offset,
                    toWriteLength
            );

            bufferReadPos += toWriteLength;
            readPosition += toWriteLength;
            offset += toWriteLength;
            remainingLength -= toWriteLength;

            // At end of stream, only the buffered bytes are returned and no further upstream read
            // is made.
            if (endOfStream) {
                ret = toWriteLength;
                return ret;
            }
        } else if (endOfStream) {
            return ret;
        }

        int cryptRet = 0;

        // only read upstream when the request goes beyond the processed part of the buffer
        if (remainingLength + readPosition > bufferEnd) {
            ret = upstream.read(buffer,
                    bufferWritePos,
                    buffer.length - bufferWritePos
            );

            // if some issue occurred, keep trying for a certain timeout.
            // and if a response comes in time, reset counting time.
            if (ret == -1) {
                // The clock must be a SystemClock2; any other Clock fails this cast.
                long now = ((SystemClock2) clock).currentTimeMillis();
                if (retryStartTime == -1) {
                    retryStartTime = now;
                } else {
                    if (now - retryStartTime >= MAX_UNINTERRUPTED_RETRY_TIME) {
                        throw new IOException();
                    }
                }
            } else {
                retryStartTime = -1;
            }


            if (ret >= 0) {
                bufferWritePos += ret;

                // A partial upstream read only advances bufferWritePos. Processing waits until all
                // 6144 bytes are present.
                if (bufferWritePos == buffer.length) {
                    // Buffer full: process it in place.
                    cryptRet = ((CipherBuffer) cacheSink).process(buffer,
                            buffer.length,
                            (int)bufferEnd,
                            Integer.MAX_VALUE,
                            buffer
                    );

                    bufferWritePos = 0;
                    // After processing, the next upstream read overwrites the buffer from index 0.
                    bufferEnd += buffer.length;
                }

                // Every non-negative upstream read resets bufferReadPos. Until the first buffer is
                // full it uses the offset set at open; after that it uses 0.
                bufferReadPos = bufferOffset;
                if (ret > 0 && bufferWritePos == 0) {
                    bufferOffset = 0;
                }

                upstreamPosition += ret;
            } else {
                // -1 marks end of stream only once all dataLength bytes were read. Before that it
                // counts toward the retry timeout.
                if (upstreamPosition == dataLength) {
                    endOfStream = true;
                    // the unprocessed tail counts as buffered, so what this call leaves of it is
                    // handed out by the next ones
                    bufferEnd += bufferWritePos;
                }
            }
        }

        // what is there to read ?
        if (remainingLength > 0) {
            int toWriteLength = 0;
            if (endOfStream) {
                // At end of stream, the unfilled tail of the buffer is handed out without passing
                // through the cipher.
                toWriteLength = bufferWritePos - bufferReadPos;
            } else if (cryptRet > 0) {
                toWriteLength = (int) (bufferEnd - readPosition);
            }

            if (toWriteLength > 0) {
                toWriteLength = Math.min(toWriteLength, remainingLength);
                System.arraycopy(buffer,
                        bufferReadPos,
                        out,
                        offset,
                        toWriteLength
                );
            
                bufferReadPos += toWriteLength;
                readPosition += toWriteLength;
                remainingLength -= toWriteLength;
            }
        }

        // This can be 0 when upstream delivered data but the buffer is not yet full.
        return readLength - remainingLength;
    }
}
