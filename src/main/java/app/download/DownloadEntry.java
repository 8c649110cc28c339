/*
 * Mutable record of one media download in a named cache. setSource copies the identity fields from
 * a MediaInfo source. The other fields hold the cache, state, priority, relative path, size and
 * timestamps. Equality and hashing use only a composite id, and ordering puts priority first, then
 * request time. Each notify method walks the listener set while holding its lock and passes the
 * source, not the entry, to every listener. Progress and completion first resolve the absolute
 * file path from the cache that CacheManager registers under cacheName, and report an error
 * instead when no such cache is found.
 */
package app.download;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

public class DownloadEntry implements Comparable<DownloadEntry>, MediaInfo {
  /**
   * Set by setSource; every notification passes this object to listeners.
   */
  public MediaInfo source;
  public String mediaId;
  public String label;
  public String url;
  public String mediaType;
  public String extra;
  public int quality;
  public String cacheName;
  public Priority priority;
  public State state;
  /**
   * Path inside the cache root; notifyCompleted and notifyProgress append it to the cache's root
   * path.
   */
  public String relativePath;
  public long size;
  public long downloadDate;
  public long requestTime;
  public boolean resumable;
  /**
   * Insertion-ordered and free of duplicates; each access in this class synchronizes on the set
   * itself.
   */
  public final Set<DownloadListener> listeners = new LinkedHashSet<>();

  @Override
  public int compareTo(DownloadEntry other) {
    // A lower ordinal sorts first, so NOW comes before ASAP and ASAP before LATER; equal
    // priorities fall back to the earlier requestTime first.
    Priority priority = this.priority;
    if (priority == other.priority) {
      return Long.valueOf(requestTime).compareTo(Long.valueOf(other.requestTime));
    }
    return priority.ordinal() - other.priority.ordinal();
  }

  @Override
  public String getMediaId() {
    return mediaId;
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public String getMetadata() {
    return extra;
  }

  public void notifyCancelled() {
    MediaInfo source = this.source;
    synchronized (listeners) {
      for (DownloadListener listener : listeners) {
        listener.onCancelled(source);
      }
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DownloadEntry)) {
      return false;
    }
    // Two entries are equal exactly when their composite ids match; no other field is compared.
    return ((DownloadEntry) o).getId().equals(getId());
  }

  public void notifyStarted() {
    MediaInfo source = this.source;
    synchronized (listeners) {
      for (DownloadListener listener : listeners) {
        listener.onStarted(source);
      }
    }
  }

  public String getLabel() {
    return label;
  }

  public String getId() {
    // For example, cacheName "c", mediaType "t", quality 5 and mediaId "m" give "c_t_5_m", so the
    // same media at another quality or in another cache is a different entry.
    return cacheName + "_" + mediaType + "_" + quality + "_" + mediaId;
  }

  @Override
  public int hashCode() {
    // Derived from the same id as equals, so equal entries always hash alike.
    return getId().hashCode() * 13 + 42;
  }

  @Override
  public String getMediaType() {
    return mediaType;
  }

  @Override
  public String toString() {
    return "DownloadableEntry{mMediaId='" + mediaId + '\'' + ", mMediaType='" + mediaType + '\''
        + ", mQuality=" + quality + '}';
  }

  public void setRequestTime(long requestTime) {
    this.requestTime = requestTime;
  }

  public void notifyError(Exception e) {
    MediaInfo source = this.source;
    synchronized (listeners) {
      for (DownloadListener listener : listeners) {
        listener.onError(source, e);
      }
    }
  }

  @Override
  public int getQuality() {
    return quality;
  }

  public void addListener(DownloadListener listener) {
    synchronized (listeners) {
      listeners.add(listener);
    }
  }

  /**
   * The copied values back the getters, and the source's metadata lands in extra.
   */
  public void setSource(MediaInfo source) {
    this.source = source;
    mediaId = source.getMediaId();
    mediaType = source.getMediaType();
    url = source.getUrl();
    quality = source.getQuality();
    extra = source.getMetadata();
  }

  public void setPriority(Priority priority) {
    this.priority = priority;
  }

  public void notifyCompleted(long size) {
    // If no cache is registered under cacheName, listeners receive onError instead of onCompleted.
    DiskCache cache = CacheManager.getCache(cacheName);
    if (cache == null) {
      notifyError(new IOException("Impossible to find the cache"));
      return;
    }
    String path = cache.getRootPath() + this.relativePath;
    MediaInfo source = this.source;
    synchronized (listeners) {
      for (DownloadListener listener : listeners) {
        listener.onCompleted(source, size, path);
      }
    }
  }

  public void notifyFailure(Exception e) {
    MediaInfo source = this.source;
    synchronized (listeners) {
      for (DownloadListener listener : listeners) {
        listener.onFailed(source, e);
      }
    }
  }

  /**
   * Looks up the cache on every call, in the same way as notifyCompleted.
   */
  public void notifyProgress(double progress, long downloaded, long total) {
    DiskCache cache = CacheManager.getCache(cacheName);
    if (cache == null) {
      notifyError(new IOException("Impossible to find the cache"));
      return;
    }
    String path = cache.getRootPath() + this.relativePath;
    MediaInfo source = this.source;
    synchronized (listeners) {
      for (DownloadListener listener : listeners) {
        listener.onProgress(source, progress, downloaded, total, path);
      }
    }
  }

  public void notifySlowDownload(int bytesPerSecond) {
    synchronized (listeners) {
      for (DownloadListener listener : listeners) {
        listener.onStatus(source, bytesPerSecond);
      }
    }
  }

  /**
   * Lifecycle values that DownloadTask writes back to the cache table.
   */
  public enum State {
    PENDING_DOWNLOAD,
    PARTIAL_DOWNLOAD,
    DOWNLOADED,
    PENDING_DELETE
  }

  /**
   * Declaration order is the sort order used by compareTo.
   */
  public enum Priority {
    NOW,
    ASAP,
    LATER
  }
}
