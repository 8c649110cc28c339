/*
 * Loads an image InputStream for a media entry at a given size, reporting through Glide's
 * callback, with hooks to cancel, release resources and report the data source.
 */
package image.fetch;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;

import media.model.MediaEntry;

public interface Fetcher {

    void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback, MediaEntry entry, int width, int height);

    void cleanup();

    void cancel();

    DataSource getDataSource();
}
