package image.fetch;

import app.image.ImageUrlBuilder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import media.model.MediaEntry;

import java.io.InputStream;

/**
 * Adapts an upstream Glide fetcher, passing it through only while ImageUrlBuilder.enabled is set.
 */
public class RemoteFetcher implements Fetcher {

    public final DataFetcher<InputStream> fetcher;

    /**
     * Keeps only the fetcher from the upstream load data; its key is not used.
     */
    public RemoteFetcher(ModelLoader.LoadData<InputStream> upstreamLoadData) {
        super();
        fetcher = upstreamLoadData.fetcher;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback, MediaEntry entry, int width, int height) {
        // When disabled, the load fails at once and the upstream fetcher is never started.
        if (ImageUrlBuilder.enabled) {
            fetcher.loadData(priority, callback);
        } else {
            callback.onLoadFailed(new IllegalStateException("Offline forced"));
        }
    }

    @Override
    public void cancel() {
        // Cancel and cleanup are forwarded unconditionally, even when loadData never started the
        // upstream fetcher.
        fetcher.cancel();
    }

    @Override
    public void cleanup() {
        fetcher.cleanup();
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
