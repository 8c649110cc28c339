/*
 * Serves cover images stored on the device for an entry, looked up by the entry's title2 under the
 * cover directory.
 */
package image.fetch;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import app.util2.StringUtils;

import image.cover.CoverFiles;
import media.model.MediaEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class LocalFileFetcher implements Fetcher {

    public final Context context;

    private InputStream stream;

    public LocalFileFetcher(Context context) {
        super();
        // Stores the application context, not the caller's, since the fetcher keeps it for its
        // whole life.
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback, MediaEntry entry, int width, int height) {
        String title2 = entry.getTitle2();
        if (TextUtils.isEmpty(title2)) {
            // An empty title2 reports success with no data rather than a failure.
            callback.onDataReady(null);
            return;
        }

        // Resolves the cover directory on every call, then takes the first file in its title2
        // subfolder.
        File file = CoverFiles.findCover(CoverFiles.createFileSource(context), title2);
        if (file != null) {
            try {
                // Kept in the field so cleanup can close it once the data is consumed.
                stream = new FileInputStream(file);
                callback.onDataReady(stream);
            } catch (FileNotFoundException e) {
                // The file can vanish between lookup and open; this reports that as a failed load.
                callback.onLoadFailed(e);
            }
        } else {
            // No cover file is reported the same way as an empty title2.
            callback.onDataReady(null);
        }
    }

    @Override
    public void cleanup() {
        StringUtils.closeQuietly(stream);
        // Cleared so a second cleanup finds nothing left to close.
        stream = null;
    }

    /**
     * Nothing to interrupt: loadData finishes opening the file before it returns.
     */
    @Override
    public void cancel() {

    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

}
