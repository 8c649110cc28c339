/*
 * Reads an image from the download cache, keyed by the entry's rank and title2 plus the requested
 * size.
 */
package image.fetch;

import app.download.CacheManager;
import app.util2.StringUtils;
import app.image.ImageDescriptor;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import media.model.MediaEntry;

import java.io.InputStream;

public class StreamFetcher implements Fetcher {

    public InputStream stream;

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback, MediaEntry entry, int width, int height) {
        // Width and height are part of the descriptor, so each requested size is looked up
        // separately.
        stream = CacheManager.openCachedStream(ImageDescriptor.create(entry.getRank(), entry.getTitle2(), width, height));
        // Whatever the cache returns is passed on as the data, with no failure path here.
        callback.onDataReady(stream);
    }

    @Override
    public void cancel() {

    }

    /**
     * Closes the stream opened by loadData and clears the field so a later cleanup has nothing to
     * close.
     */
    @Override
    public void cleanup() {
        StringUtils.closeQuietly(stream);
        stream = null;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

}
