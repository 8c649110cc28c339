/*
 * Wraps an ordered list of fetchers as one Glide data fetcher that is also the callback each
 * fetcher reports to. loadData stores the priority and callback, then starts the fetcher at
 * currentIndex. A null result or a failure moves on to the next fetcher, and Glide only gets a
 * load error after the last one fails. cancel and cleanup go to every fetcher, whichever one ran.
 */
package app.image;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;

import image.fetch.Fetcher;
import media.model.MediaEntry;

import java.io.InputStream;
import java.util.List;

/**
 * A chain of {@link Fetcher} that are tried successively until either <br/>
 * - one retrieve some data <br/>
 * - the end of the chain is reached, then it's a load error.
 */
public final class ImageFetcherChain implements DataFetcher<InputStream>, DataFetcher.DataCallback<InputStream> {

  public final List<Fetcher> fetchers;
  public DataFetcher.DataCallback<? super InputStream> callback;
  public final MediaEntry source;
  public final int width, height;
  public Priority priority;
  /**
   * Index of the fetcher in use. It only grows, and getDataSource reports this fetcher's source.
   */
  public int currentIndex = 0;

  public ImageFetcherChain(List<Fetcher> fetchers, MediaEntry source, int width, int height) {
    this.fetchers = fetchers;
    this.source = source;
    this.width = width;
    this.height = height;
  }

  /**
   * Requires a non-empty list and a prior loadData call. The chain passes itself as the callback,
   * so each result comes back through onDataReady or onLoadFailed.
   */
  public final void fetchCurrent() {
    fetchers.get(currentIndex).loadData(priority, this, source, width, height);
  }

  public final void fetchNext() {
    // With three fetchers, failures at index 0 and 1 move on to the next one, and a failure at
    // index 2 ends the chain.
    if (currentIndex < fetchers.size()-1) {
      currentIndex++;
      fetchCurrent();
    }
    else {
      callback.onLoadFailed(new GlideException("Fetch failed"));
    }
  }

  @Override
  public void cancel() {
    for (int i = 0, size = fetchers.size(); i < size; i++) {
      fetchers.get(i).cancel();
    }
  }

  @Override
  public void cleanup() {
    for (int i = 0, size = fetchers.size(); i < size; i++) {
      fetchers.get(i).cleanup();
    }
  }

  @Override
  public Class<InputStream> getDataClass() {
    return InputStream.class;
  }

  @Override
  public DataSource getDataSource() {
    return fetchers.get(currentIndex).getDataSource();
  }

  @Override
  public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
    this.priority = priority;
    this.callback = callback;
    fetchCurrent();
  }

  @Override
  public void onDataReady(InputStream data) {
    // A successful call carrying null data is treated like a failure and moves on to the next
    // fetcher.
    if (data != null) {
      callback.onDataReady(data);
    }
    else {
      fetchNext();
    }
  }

  @Override
  public void onLoadFailed(Exception e) {
    fetchNext();
  }
}
