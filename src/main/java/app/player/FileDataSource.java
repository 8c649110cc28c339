/*
 * Reads media bytes from a local file that may still be growing, for the player's data pipeline.
 * open seeks to the requested position and sets two counters: bytesRemaining, the bytes this
 * request may deliver, and expectedRemaining, the requested length. For a bounded request, read
 * sleeps a second and retries each time the file yields nothing, so a reader can follow a download
 * in progress. close releases the file and reports the transfer end only after a successful open.
 */
package app.player;

import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource.FileDataSourceException;
import app.download.Throttle;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileDataSource extends BaseDataSource {

    public static final String TAG = "h";

    public RandomAccessFile file;

    public Uri uri;

    public long bytesRemaining;

    public long expectedRemaining;

    public boolean opened;

    public final FileOpener fileOpener;

    public final Throttle throttle;

    public static class FileOpener {
        public RandomAccessFile open(String path, String mode) throws FileNotFoundException {
            return new RandomAccessFile(path, mode);
        }
    }

    public FileDataSource(FileOpener fileOpener, Throttle throttle) {
        // false marks this source as not network-backed for its transfer listeners.
        super(false);
        this.fileOpener = fileOpener;
        this.throttle = throttle;
    }

    @Override
    public long open(DataSpec dataSpec) throws FileDataSourceException {
        try {
            this.uri = dataSpec.uri;
            transferInitializing(dataSpec);
            this.file = this.fileOpener.open(dataSpec.uri.getPath(), "r");
            this.file.seek(dataSpec.position);
            // An unbounded request (length -1) reads to the current end of file, so a 1000-byte
            // file opened at 200 gives 800. A bounded request keeps its given length, even past
            // the end.
            this.bytesRemaining = dataSpec.length == -1 ? this.file.length() - dataSpec.position : dataSpec.length;
            // For an unbounded request this stays -1, and read never waits; only bounded requests
            // poll for more data.
            this.expectedRemaining = dataSpec.length;
            if (this.bytesRemaining < 0) {
                throw new EOFException();
            }
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }
        // Set only after the open and seek succeed, so close reports transferEnded only for a
        // transfer that transferStarted announced.
        this.opened = true;
        transferStarted(dataSpec);
        return this.bytesRemaining;
    }

    @Override
    public void close() throws FileDataSourceException {
        this.uri = null;
        try {
            if (this.file != null) {
                this.file.close();
            }
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        } finally {
            this.file = null;
            if (this.opened) {
                this.opened = false;
                transferEnded();
            }
        }
    }

    @Override
    public Uri getUri() {
        return this.uri;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws FileDataSourceException {
        int bytesRead = 0;
        if (readLength == 0) {
            return 0;
        }
        if (this.bytesRemaining == 0) {
            return -1;
        }
        try {
            // wait and retry while more data is still expected
            do {
                if (this.file == null) {
                    // With no file the loop stops and read returns 0 without moving either
                    // counter.
                    Log.w(TAG, "The file is null");
                    break;
                }
                // The read is capped at bytesRemaining. The result never exceeds readLength, so it
                // fits an int.
                int read = this.file.read(buffer, offset, (int) Math.min(this.bytesRemaining, (long) readLength));
                bytesRead = read;
                if (read <= 0) {
                    this.throttle.pause(1000);
                }
            } while (this.expectedRemaining > 0 && bytesRead <= 0);
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        } catch (InterruptedException e2) {
            // On interrupt the flag is restored, and read returns the last result (0 or -1)
            // instead of throwing.
            Thread.currentThread().interrupt();
        }
        // Counters move only for real bytes. A -1 at end of file is returned unchanged to signal
        // the end.
        if (bytesRead > 0) {
            this.bytesRemaining -= (long) bytesRead;
            this.expectedRemaining -= (long) bytesRead;
            bytesTransferred(bytesRead);
        }
        return bytesRead;
    }
}
