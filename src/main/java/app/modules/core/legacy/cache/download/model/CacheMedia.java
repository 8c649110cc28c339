package app.modules.core.legacy.cache.download.model;

import android.os.Parcelable;

import app.download.MediaInfo;

import com.garlemex.core.legacy.cache.download.statistics.AutoValue_CacheMedia;

/**
 * One media served through the cache, as the cache statistics keep it: where it came from, its id
 * and whether the smart cache held it. AutoValue_CacheMedia is the parcelable form.
 */
public abstract class CacheMedia implements Parcelable {

  public final String diskCachePath;
  public final String mediaId;
  public final boolean smartCache;

  public CacheMedia(String diskCachePath, String mediaId, boolean smartCache) {
    this.diskCachePath = diskCachePath;
    this.mediaId = mediaId;
    this.smartCache = smartCache;
  }

  public static CacheMedia of(MediaInfo mediaInfo, boolean smartCache) {
    return new AutoValue_CacheMedia(mediaInfo.getUrl(), mediaInfo.getMediaId(), smartCache);
  }
}
