/*
 * Reads a track from an ExoPlayer DataSource in one of two modes. With no cipher source, bytes
 * pass straight through. Otherwise bytes collect in a 6144-byte block that is decrypted in place
 * once full and then handed out. read first drains decrypted bytes left in the block, then pulls
 * more from upstream and returns the number of bytes copied in that call. upstream must be set
 * before read is called.
 */
package app.player;

import c.c.a.j.cache.CipherBuffer;
import c.c.a.j.cache.CipherSource;
import app.timing.Clock;
import app.timing.SystemClock2;
import java.io.IOException;

public class ProgressiveStream implements CacheLayer {
    public static final String TAG = "e";
    /**
     * Stream offset just past the last decrypted byte. Its difference from readPos, the offset of
     * the next byte to hand out, is what the block can still serve.
     */
    public long bufferEnd;
    /**
     * Bytes written into buffer since the last decrypt; reset to 0 each time the block fills.
     */
    public int bufferFill;
    public int bufferReadPos;
    public CipherSource cacheSink;
    public final Clock clock;
    public final long contentLength;
    public boolean endOfStream;
    public int nextBufferStart;
    public long readPos;
    /**
     * Time of the first -1 in the current run of empty upstream reads, or -1 while reads return
     * data.
     */
    public long retryStart;
    public long totalRead;
    public final byte[] buffer;
    public com.google.android.exoplayer2.upstream.DataSource upstream;

    public ProgressiveStream(long j, CipherSource cipherSource, Clock clock) {
        this.cacheSink = null;
        this.bufferFill = 0;
        this.bufferReadPos = 0;
        this.totalRead = 0L;
        this.bufferEnd = 0L;
        this.endOfStream = false;
        this.nextBufferStart = 0;
        this.retryStart = -1L;
        this.buffer = new byte[6144];
        // A non-positive length leaves cacheSink null, which selects the pass-through path in
        // read.
        if (j > 0) {
            this.cacheSink = cipherSource;
        }
        this.contentLength = j;
        this.clock = clock;
    }

    public int read(byte[] output, int offset, int length) throws IOException {
        if (output == null) {
            throw new IOException("Output buffer can not be null");
        }
        CipherSource sink = this.cacheSink;
        int result = -1;
        int copied = 0;
        if (sink == null) {
            // no cache: pass the upstream data through until contentLength is reached
            if (this.totalRead != this.contentLength) {
                result = this.upstream.read(output, offset, length);
                if (result < 0) {
                    return -1;
                }
                // Negative upstream results end the stream, so totalRead never decreases. -1 is
                // also returned once totalRead equals contentLength.
                this.totalRead += (long) result;
            }
            return result;
        }
        // first hand out what is left of the already decrypted buffer
        int available = (int) (this.bufferEnd - this.readPos);
        int remaining;
        if (available > 0) {
            if (available > length) {
                available = length;
            }
            System.arraycopy(this.buffer, this.bufferReadPos, output, offset, available);
            this.bufferReadPos += available;
            this.readPos += (long) available;
            offset += available;
            remaining = length - available;
            // After end of stream no more upstream reads are made; the call returns what the block
            // still held.
            if (this.endOfStream) {
                return available;
            }
        } else {
            // -1 comes only once the block is drained after end of stream.
            if (this.endOfStream) {
                return -1;
            }
            remaining = length;
        }
        int decrypted;
        // Upstream is read only when the request reaches past the decrypted data. At that point
        // readPos equals bufferEnd, so refilling the block loses no unread bytes. For example,
        // with readPos 4096, bufferEnd 6144 and length 2048 there is no read, but length 4096
        // leaves 2048 remaining and triggers one.
        if (remaining + this.readPos > this.bufferEnd) {
            int fill = this.bufferFill;
            // Appends to the partly filled block, asking for no more than its free space. One
            // block may take several calls to fill, and until it is full read can return 0.
            int read = this.upstream.read(this.buffer, fill, this.buffer.length - fill);
            if (read == -1) {
                // give up when upstream keeps returning no data for 10 seconds
                if (this.retryStart == -1L) {
                    this.retryStart = ((SystemClock2) this.clock).currentTimeMillis();
                } else if (((SystemClock2) this.clock).currentTimeMillis() - this.retryStart >= 10000L) {
                    throw new IOException();
                }
            } else {
                this.retryStart = -1L;
            }
            if (read >= 0) {
                this.bufferFill += read;
                if (this.bufferFill == this.buffer.length) {
                    // buffer full: decrypt it in place
                    decrypted = ((CipherBuffer) this.cacheSink).decrypt(this.buffer, this.buffer.length, (int) this.bufferEnd, Integer.MAX_VALUE, this.buffer);
                    this.bufferFill = 0;
                    this.bufferEnd += (long) this.buffer.length;
                } else {
                    decrypted = 0;
                }
                // Serving restarts at the front of the block once it holds new data.
                this.bufferReadPos = this.nextBufferStart;
                if (read > 0 && this.bufferFill == 0) {
                    this.nextBufferStart = 0;
                }
                this.totalRead += (long) read;
            } else {
                // A -1 after all bytes have arrived marks end of stream. The partly filled last
                // block then counts as available, because bufferEnd grows by bufferFill. A -1
                // earlier than that only counts toward the time limit.
                if (this.totalRead == this.contentLength) {
                    this.endOfStream = true;
                    this.bufferEnd += (long) this.bufferFill;
                }
                decrypted = 0;
            }
        } else {
            decrypted = 0;
        }
        // With a fresh decrypt, the copy is capped by what lies between readPos and the new
        // bufferEnd; at end of stream, by what is left in the final partial block.
        if (remaining > 0) {
            if (this.endOfStream) {
                copied = this.bufferFill - this.bufferReadPos;
            } else if (decrypted > 0) {
                copied = (int) (this.bufferEnd - this.readPos);
            }
            if (copied > 0) {
                if (copied > remaining) {
                    copied = remaining;
                }
                System.arraycopy(this.buffer, this.bufferReadPos, output, offset, copied);
                this.bufferReadPos += copied;
                this.readPos += (long) copied;
                remaining -= copied;
            }
        }
        // Bytes copied in this call. This value is never negative and can be 0 while a block is
        // still filling.
        return length - remaining;
    }
}
