/*
 * Downloads one DownloadEntry into a DiskCache and records the outcome in the cache table. run
 * lets the policy pick the quality first. Unless sync is set, it then looks for an existing copy
 * to resume, reuse or move from another cache. Otherwise it saves the entry, checks availability,
 * holds a wifi lock and downloads either in ranged chunks or in one request; both paths go through
 * downloadRange for retries and progress. The outcome is saved as DOWNLOADED or PARTIAL_DOWNLOAD
 * and sent to the entry's listeners and the progress reporter. downloadedBytes, totalSize,
 * pendingBytes, file and cancelled are mutable state shared by these methods.
 */
package app.download;

import android.os.StatFs;
import android.os.SystemClock;
import android.util.Pair;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import app.download.cache.CacheDatabase;
import app.download.cache.CacheRegistry;
import app.download.cache.CacheTable;
import app.download.error.NetworkExceptionFactory;
import app.download.remote.CacheStore;
import app.download.remote.ProgressReporter;
import app.mediacache.MediaCachePathPolicy;
import app.network.UrlRequest;
import app.network.RequestFactory;
import app.time.Duration;
import app.timing.Stopwatch;
import app.util2.StringUtils;

public class DownloadTask implements Runnable, Comparable<DownloadTask> {
  public final DownloadScheduler.WifiLockPolicy throttler;
  public final RequestFactory urlFactory;
  public final CacheStore downloader;
  public final DownloadPolicy policy;
  public final DiskCache cache;
  public final Throttle throttle;
  public final CacheTable queue;
  public final ProgressReporter progressReporter;
  public final String userAgent;
  public final RequestResolver fallback;

  /**
   * In chunked mode this is the length from the response; in whole mode it is set from
   * downloadedBytes after the request.
   */
  public long totalSize;
  /**
   * Running count that downloadRange adds to; when resuming, it starts at the existing file's
   * length.
   */
  public long downloadedBytes;
  /**
   * Bytes received since the last progress notification.
   */
  public long pendingBytes = 0L;

  public File file;
  /**
   * Checked before starting, between chunks and during retry waits; nothing in this class sets it.
   */
  public boolean cancelled;

  /**
   * Makes notifySlowDownload fire at most once per task.
   */
  public boolean speedWarned = false;

  public final boolean sync;
  public final boolean chunked;
  public final DownloadEntry entry;

  public final NetworkExceptionFactory scratch = new NetworkExceptionFactory();

  public DownloadTask(CacheTable queue,
      DownloadScheduler.WifiLockPolicy throttler,
      RequestFactory urlFactory,
      DiskCache cache,
      Throttle throttle,
      CacheStore downloader,
      ProgressReporter progressReporter,
      String userAgent, TaskConfig config) {
    this.entry = config.entry;
    this.cache = cache;
    this.downloader = downloader;
    this.sync = config.sync;
    this.urlFactory = urlFactory;
    this.throttler = throttler;
    this.policy = config.resolver;
    this.throttle = throttle;
    // forceRefresh in the config selects ranged chunk downloading.
    this.chunked = config.forceRefresh;
    this.queue = queue;
    this.progressReporter = progressReporter;
    this.userAgent = userAgent;
    this.fallback = config.fallback;
  }

  /** Returns the free space in bytes on the volume holding the given directory, or -1 on failure. */
  public long getFreeSpace(File file) {
    // Creates the directory first so that StatFs has an existing path to query.
    if (!file.exists()) {
      file.mkdirs();
    }
    long blockSize;
    int freeBlocks;
    try {
      StatFs fs = new StatFs(file.getAbsolutePath());
      blockSize = fs.getBlockSize();
      freeBlocks = fs.getFreeBlocks();
    } catch (Exception e) {
      return -1L;
    }
    // The int block count is widened to long before the multiplication.
    return blockSize * freeBlocks;
  }

  /**
   * Sizes the file with HEAD, or with GET when HEAD fails or reports no length, then fetches it in
   * ranges until totalSize bytes are written or the task is cancelled.
   */
  public final void downloadInChunks(String path) throws IOException, InterruptedException {
    if (cancelled) {
      return;
    }
    String url = entry.url;
    UrlRequest request = (UrlRequest) urlFactory.createRequest(url);
    int attempts = 0;
    while (true) {
      attempts++;
      CacheStore.Response response = null;
      try {
        response = downloader.request(request, "HEAD", userAgent);
      } catch (Exception e) {
        // HEAD is optional, GET is tried below
      }
      try {
        // If HEAD already gave a positive length, no GET is sent here.
        if (response == null || response.contentLength <= 0L) {
          response = downloader.request(request, "GET", userAgent);
        }
      } catch (IOException e) {
        // Only an IOException from GET is retried, for three attempts in total. Each failure waits
        // about 4.1 s (41 sleeps of 100 ms) unless the task is cancelled, and any other exception
        // propagates at once.
        if (attempts >= 3) {
          throw e;
        }
        for (int waited = 0; waited < 4096 && !cancelled; waited += 100) {
          throttle.sleep(100);
        }
        continue;
      }
      totalSize = response.contentLength;
      // Later ranges target the URL carried by the response rather than the original request URL.
      UrlRequest resolvedRequest = (UrlRequest) urlFactory.createRequest(response.url);
      long total = totalSize;
      // A zero or unknown length ends the task with an EOFException before any file is opened.
      if (total <= 0L) {
        throw new EOFException("zero-length source media content is disallowed");
      }
      entry.size = total;
      // Only the cache named "synchro" checks free space. A StatFs failure yields -1, which always
      // falls below the 153600 margin. On a shortage the error goes to listeners and the method
      // returns without throwing.
      if (cache.cacheName.equals("synchro")) {
        long freeSpace = getFreeSpace(cache.getRootFolder());
        DownloadEntry current = entry;
        if (freeSpace - current.size < 153600L) {
          current.notifyError(new NotEnoughSpaceException());
          return;
        }
      }
      file = new File(path);
      file.getParentFile().mkdirs();
      StreamDownloader streamDownloader = new StreamDownloader(userAgent, file, EventBus.getDefault(), new Stopwatch());
      FileOutputStream stream = null;
      try {
        // A resumable entry appends and continues counting from the current file length; otherwise
        // the file is truncated.
        if (entry.resumable) {
          stream = new FileOutputStream(file, true);
          this.downloadedBytes = file.length();
        } else {
          stream = new FileOutputStream(file);
        }
        while (this.downloadedBytes < totalSize && !cancelled) {
          long from = this.downloadedBytes;
          long total1 = totalSize;
          long downloaded = this.downloadedBytes;
          int quality = entry.quality;
          // Chunk size depends on the quality being downloaded
          int chunkSize;
          // Quality 10 or 11 uses 204800-byte ranges, 3 or 5 uses 512000, and any other value uses
          // 307200.
          if (quality == 11 || quality == 10) {
            chunkSize = 204800;
          } else if (quality == 5 || quality == 3) {
            chunkSize = 512000;
          } else {
            chunkSize = 307200;
          }
          // The range end is inclusive and clamped to the last byte. For example, with a total of
          // 500000 and quality 10, the first range is 0 to 204799 and the third is 409600 to
          // 499999.
          long to = Math.min(total1, downloaded + chunkSize) - 1L;
          long startNanos = System.nanoTime();
          Pair<UrlRequest, Long> result = downloadRange(resolvedRequest, from, to, stream, throttle, streamDownloader);
          long read = result.second.longValue();
          resolvedRequest = result.first;
          // The elapsed nanoseconds divided by 1E06 and then by 1000 give seconds, so 204800 bytes
          // in 5 s gives 40960 B/s, which is below 44800 and triggers the one-time warning.
          double bytesPerSecond = read / ((System.nanoTime() - startNanos) / 1E06 / 1000.0);
          // Warn the listeners once when the speed drops below the threshold
          if (!speedWarned && bytesPerSecond < 44800.0) {
            int speed = (int) bytesPerSecond;
            entry.notifySlowDownload(speed);
            speedWarned = true;
          }
        }
        // A final progress report follows the loop, whether it ended because the total was reached
        // or because the task was cancelled.
        double progress = this.downloadedBytes * 1.0 / totalSize;
        entry.notifyProgress(progress, this.downloadedBytes, totalSize);
      } finally {
        StringUtils.closeQuietly(stream);
      }
      return;
    }
  }

  @Override
  public void run() {
    // The value returned by getPriority is used as a quality. A non-negative value that differs
    // from the current quality replaces it and rebuilds the URL through the policy.
    int quality = policy.getPriority(entry, cache.cacheName);
    if (quality >= 0) {
      DownloadEntry current = entry;
      if (quality != current.quality) {
        current.quality = quality;
        current.url = policy.createRequestData(current).url;
      }
    }
    DownloadEntry current = entry;
    // A negative quality ends the task with a cancellation notice and nothing is saved.
    if (current.quality < 0) {
      current.notifyCancelled();
      return;
    }
    // Sync tasks skip the lookup for an existing copy and always download.
    if (!sync) {
      String mediaType = current.mediaType;
      Comparator<Integer> comparator = CacheManager.getComparator(mediaType);
      List<DownloadEntry> existing =
          ((CacheDatabase.EntryTable) queue).find(entry.source, entry.cacheName, false, comparator);
      boolean needsDownload;
      if (!existing.isEmpty()) {
        DownloadEntry found = existing.get(0);
        if (found.cacheName.equals(cache.cacheName)) {
          switch (found.state) {
            // A partial copy in this cache is resumed: downloadInChunks will append to the
            // existing path at the stored quality.
            case PARTIAL_DOWNLOAD:
              entry.quality = found.quality;
              entry.resumable = true;
              entry.relativePath = found.relativePath;
              needsDownload = true;
              break;
            case DOWNLOADED:
              entry.size = found.size;
              File existingFile = cache.getFile(found);
              // A completed copy is reused only if its file exists with exactly the recorded size;
              // otherwise it is downloaded again.
              if (!(existingFile.exists() && existingFile.length() == entry.size)) {
                needsDownload = true;
              } else {
                entry.quality = found.quality;
                entry.relativePath = found.relativePath;
                entry.notifyCompleted(totalSize);
                needsDownload = false;
              }
              break;
            default:
              needsDownload = true;
              break;
          }
        } else {
          // The best copy lives in a different cache.
          String otherCacheName = found.cacheName;
          DiskCache otherCache = CacheManager.getCache(otherCacheName);
          if (otherCache == null) {
            needsDownload = true;
          } else {
            File otherFile = otherCache.getFile(found);
            if (!otherFile.exists() || !otherFile.canRead()) {
              // A missing or unreadable file in the other cache is marked absent in the registry,
              // and the media is downloaded again.
              CacheRegistry.setPresent(entry.source, otherCacheName, false);
              needsDownload = true;
            } else {
              // When this cache has a larger maxItems, the file is moved here; otherwise the other
              // cache's copy is simply reused.
              if (cache.maxItems > otherCache.maxItems) {
                // Move the file from the other cache into this one instead of downloading it again
                DiskCache sourceCache = CacheManager.getCache(found.cacheName);
                if (sourceCache == null) {
                  entry.notifyError(new IOException("Source cache is null"));
                } else {
                  MediaInfo source = entry.source;
                  entry.quality = found.quality;
                  entry.size = found.size;
                  entry.notifyStarted();
                  // The new path is saved before the move, so the record exists even if the move
                  // fails.
                  entry.relativePath = ((MediaCachePathPolicy) cache.keyGenerator).getCachePath(source);
                  ((CacheDatabase.EntryTable) queue).save(entry);
                  boolean toHigherPriority = cache.maxItems > sourceCache.maxItems;
                  try {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    File moved = CacheManager.cleaner.move(found, entry, sourceCache, cache, toHigherPriority);
                    // A null or empty result removes the record and reports an error to both
                    // listeners and the reporter.
                    if (moved != null && moved.length() != 0L) {
                      entry.state = DownloadEntry.State.DOWNLOADED;
                      entry.size = moved.length();
                      entry.downloadDate = System.currentTimeMillis();
                      ((CacheDatabase.EntryTable) queue).save(entry);
                      entry.notifyCompleted(totalSize);
                      progressReporter.report(0L,
                          Duration.of(SystemClock.elapsedRealtime() - elapsedRealtime, TimeUnit.MILLISECONDS),
                          entry, null, false);
                    } else {
                      ((CacheDatabase.EntryTable) queue).delete(Collections.singletonList(entry));
                      entry.notifyError(new IOException());
                      progressReporter.report(0L,
                          Duration.of(SystemClock.elapsedRealtime() - elapsedRealtime, TimeUnit.MILLISECONDS),
                          entry, new IOException(), false);
                    }
                  } catch (Exception e) {
                    // A thrown move leaves the entry saved as PARTIAL_DOWNLOAD.
                    entry.notifyError(e);
                    DownloadEntry failed = entry;
                    failed.state = DownloadEntry.State.PARTIAL_DOWNLOAD;
                    ((CacheDatabase.EntryTable) queue).save(failed);
                  }
                  // The queue for the entry's cache is processed after every move attempt, whether
                  // it succeeded or not.
                  CacheRegistry.processQueue(entry.cacheName);
                }
              } else {
                // Points the entry at the other cache's file without copying it, and reports the
                // reuse.
                entry.quality = found.quality;
                entry.relativePath = found.relativePath;
                entry.notifyCompleted(totalSize);
                progressReporter.reportReused(found);
              }
              needsDownload = false;
            }
          }
        }
      } else {
        needsDownload = true;
      }
      if (!needsDownload) {
        return;
      }
    }
    MediaInfo source = entry.source;
    // The absolute path is used for writing, and the relative name is stored. The entry is saved
    // before the download so that a record exists if it fails.
    String path = cache.getItemPath(entry);
    entry.relativePath = cache.getItemName(entry);
    ((CacheDatabase.EntryTable) queue).save(entry);
    int status = cache.checkAvailability(entry);
    // Status 0 lets the download proceed; any other status becomes the network exception reported
    // at the end.
    if (status == 0) {
      entry.notifyStarted();
      ((DownloadScheduler.WifiLockHandler) throttler).acquireLock();
      long elapsedRealtime = SystemClock.elapsedRealtime();
      try {
        try {
          if (cancelled) {
            // Cancellation before the transfer starts is still reported, with the last flag set to
            // true.
            progressReporter.report(downloadedBytes,
                Duration.of(SystemClock.elapsedRealtime() - elapsedRealtime, TimeUnit.MILLISECONDS),
                entry, null, true);
          } else {
            if (this.chunked) {
              downloadInChunks(path);
            } else {
              downloadWhole(path);
            }
            progressReporter.report(downloadedBytes,
                Duration.of(SystemClock.elapsedRealtime() - elapsedRealtime, TimeUnit.MILLISECONDS),
                entry, null, false);
          }
        } catch (Exception e) {
          // Any failure leaves the entry saved as PARTIAL_DOWNLOAD, so a later non-sync run takes
          // the resume branch.
          entry.notifyError(e);
          entry.state = DownloadEntry.State.PARTIAL_DOWNLOAD;
          ((CacheDatabase.EntryTable) queue).save(entry);
          progressReporter.report(downloadedBytes,
              Duration.of(SystemClock.elapsedRealtime() - elapsedRealtime, TimeUnit.MILLISECONDS),
              entry, e, false);
          return;
        }
      } finally {
        ((DownloadScheduler.WifiLockHandler) throttler).releaseLock();
      }
      // A cancelled download also stays PARTIAL_DOWNLOAD so that it can be resumed.
      if (cancelled) {
        entry.notifyCancelled();
        DownloadEntry partial = entry;
        partial.state = DownloadEntry.State.PARTIAL_DOWNLOAD;
        ((CacheDatabase.EntryTable) queue).save(partial);
      } else {
        File downloaded = cache.getFile(entry);
        // An empty file counts as a failure, and its record is deleted.
        if (downloaded.length() == 0L) {
          ((CacheDatabase.EntryTable) queue).delete(Collections.singletonList(entry));
          entry.notifyError(new IOException());
        } else {
          entry.downloadDate = System.currentTimeMillis();
          entry.size = downloaded.length();
          DownloadEntry complete = entry;
          complete.state = DownloadEntry.State.DOWNLOADED;
          ((CacheDatabase.EntryTable) queue).save(complete);
          entry.notifyCompleted(totalSize);
          // The cache's own listeners learn of the new item only after the record is saved as
          // DOWNLOADED.
          for (DiskCache.CacheListener listener : cache.items) {
            listener.onItemChanged(source);
          }
        }
      }
      DownloadEntry finished = entry;
      // Only NOW entries trigger queue processing once the download ends.
      if (finished.priority == DownloadEntry.Priority.NOW) {
        CacheRegistry.processQueue(finished.cacheName);
      }
      return;
    }
    DownloadEntry rejected = entry;
    rejected.notifyFailure(scratch.createNetworkException(status, rejected));
  }

  /**
   * A single request with no HEAD and no resume. The stream truncates any existing file. totalSize
   * is set to the downloaded byte count once the request ends.
   */
  public final void downloadWhole(String path) throws IOException, InterruptedException {
    if (cancelled) {
      return;
    }
    String url = entry.url;
    UrlRequest request = (UrlRequest) urlFactory.createRequest(url);
    if (cache.cacheName.equals("synchro")) {
      long freeSpace = getFreeSpace(cache.getRootFolder());
      DownloadEntry current = entry;
      if (freeSpace - current.size < 153600L) {
        current.notifyError(new NotEnoughSpaceException());
        return;
      }
    }
    file = new File(path);
    file.getParentFile().mkdirs();
    StreamDownloader streamDownloader = new StreamDownloader(userAgent, file, EventBus.getDefault(), new Stopwatch());
    FileOutputStream stream = null;
    try {
      stream = new FileOutputStream(file);
      // A range of -1 to -1 asks for the whole resource, which still gets downloadRange's retries.
      downloadRange(request, -1L, -1L, stream, throttle, streamDownloader);
      totalSize = downloadedBytes;
      // The guard avoids dividing by zero when nothing was received.
      double progress = totalSize > 0L ? downloadedBytes * 1.0 / totalSize : 0.0;
      entry.notifyProgress(progress, downloadedBytes, totalSize);
    } finally {
      StringUtils.closeQuietly(stream);
    }
  }

  /** Downloads the given byte range, retrying up to three times; returns the last request used and the bytes read. */
  public final Pair<UrlRequest, Long> downloadRange(UrlRequest request, long from, long to, OutputStream stream,
      Throttle sleeper, StreamDownloader streamDownloader) throws IOException, InterruptedException {
    UrlRequest current = request;
    int attempts = 0;
    long read = 0L;
    boolean retry;
    do {
      retry = true;
      try {
        read = streamDownloader.download(current, from, to, stream);
        this.downloadedBytes += read;
        pendingBytes += read;
        // Progress is sent in batches: once the bytes since the last report exceed the lock
        // handler's threshold, listeners are notified and the counter starts over.
        if (pendingBytes > ((DownloadScheduler.WifiLockHandler) throttler).getThreshold()) {
          long downloaded = this.downloadedBytes;
          long total = totalSize;
          entry.notifyProgress(downloaded * 1.0 / total, downloaded, total);
          pendingBytes = 0L;
        }
        retry = false;
      } catch (Exception e) {
        // The third consecutive failure rethrows; each earlier failure waits about 4.1 s unless
        // cancelled.
        if (++attempts >= 3) {
          throw e;
        }
        for (int waited = 0; waited < 4096 && !cancelled; waited += 100) {
          throttle.sleep(100);
        }
        // A fallback resolver may replace the request for the next attempt, and the replacement is
        // the request that gets returned.
        RequestResolver resolver = fallback;
        if (resolver != null) {
          current = (UrlRequest) resolver.resolve(entry, current, urlFactory);
        }
      }
    } while (retry);
    // read holds only the bytes from the attempt that succeeded.
    return new Pair<>(current, read);
  }

  @Override
  public int compareTo(DownloadTask other) {
    if (this == other) {
      return 0;
    }
    // Tasks are ordered by their entries' priority and then by request time.
    return entry.compareTo(other.entry);
  }

  public class NotEnoughSpaceException extends Exception {}

  /**
   * Wraps Thread.sleep so that the waits can be substituted.
   */
  public static class Throttle {
    public void sleep(int millis) throws InterruptedException {
      Thread.sleep(millis);
    }
  }
}
