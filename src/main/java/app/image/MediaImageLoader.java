/*
 * Glide model loader that turns a media entry into a URL and a chain of fetchers. buildLoadData
 * reads a TransformKey from the options, gets the URL from the cache or builds it through
 * ImageUrlBuilder, and caches it per entry and size. It then adds fetchers according to quality
 * bits: local file, then stream, then remote through the delegate. The resulting ImageFetcherChain
 * tries them in that order. No URL or no fetcher means null, so nothing is loaded. The nested
 * factory supplies the delegate from Glide's registry.
 */
package app.image;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import image.cachekey.ImageOptions;
import image.cachekey.TransformKey;
import image.fetch.Fetcher;
import image.fetch.LocalFileFetcher;
import image.fetch.RemoteFetcher;
import image.fetch.StreamFetcher;
import media.model.MediaEntry;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The {@link ModelLoader} responsible for building a chain of {@link DataFetcher} for retrieving images
 */
public class MediaImageLoader implements ModelLoader<MediaEntry, InputStream> {

  // A cache to avoid recomputing the urls
  public final ModelCache<MediaEntry, GlideUrl> urlCache = new ModelCache<>(200L);
  public final Context context;
  /**
   * GlideUrl-to-stream loader used to build the remote fetcher.
   */
  public final ModelLoader<GlideUrl, InputStream> delegate;

  @Override
  public LoadData<InputStream> buildLoadData(MediaEntry mediaEntry, int width, int height, Options options) {

    if (mediaEntry != null) {
      // The key's imageSpec, rotation and quality decide both the URL and which fetchers are used.
      TransformKey key = options.get(ImageOptions.imageOption);

      // Check the cache for an url
      GlideUrl url = urlCache.get(mediaEntry, width, height);
      if (url == null) {
        // A null or empty URL, such as from an empty md5, ends the load with null and nothing is
        // cached.
        String urlString = ImageUrlBuilder.getInstance().buildLoadUrl(key.imageSpec, key.rotation, mediaEntry, width, height);
        if (TextUtils.isEmpty(urlString)) {
          return null;
        }
        url = new GlideUrl(urlString);
        urlCache.put(mediaEntry, width, height, url);
      }

      // The order of additions matters, because the chain tries local first, then stream, then
      // remote.
      List<Fetcher> chain = new ArrayList<>(3);

      // Local file fetcher, for covers only
      if (((key.quality & 4) == 4) && mediaEntry.getRank() == 0) {
        chain.add(new LocalFileFetcher(context));
      }
      // Stream fetcher, for cover, talk and playlist images
      if (((key.quality & 2) == 2)) {
        int type = mediaEntry.getRank();
        if (type == 0 || type == 3 || type == 4) {
          chain.add(new StreamFetcher());
        }
      }
      if ((key.quality & 1) == 1) {
        LoadData<InputStream> remoteData = delegate.buildLoadData(url, width, height, options);
        // The delegate may return null, and then no remote fetcher is added.
        if (remoteData != null) {
          chain.add(new RemoteFetcher(remoteData));
        }
      }

      // An empty chain returns null, because ImageFetcherChain needs at least one fetcher.
      if (chain.size() != 0) {
        return new LoadData<>(url, new ImageFetcherChain(chain, mediaEntry, width, height));
      }

    }
    return null;
  }

  @Override
  public boolean handles(MediaEntry mediaEntry) {
    // Accepts every entry, and a null entry makes buildLoadData return null.
    return true;
  }

  public MediaImageLoader(Context context, ModelLoader<GlideUrl, InputStream> delegate) {
    this.context = context;
    this.delegate = delegate;
  }

  /**
   * Factory to assemble the loader when all needed dependencies are here
   */
  public static class MediaImageLoaderFactory implements ModelLoaderFactory<MediaEntry, InputStream> {

    public final Context context;

    public MediaImageLoaderFactory(Context context) {
      this.context = context;
    }

    @Override
    public ModelLoader<MediaEntry, InputStream> build(MultiModelLoaderFactory multiModelLoaderFactory) {
      // The URL loader taken from Glide's registry becomes the delegate for remote loads.
      return new MediaImageLoader(context, multiModelLoaderFactory.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void teardown() {

    }
  }
}
