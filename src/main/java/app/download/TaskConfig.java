/*
 * Immutable bundle of per-task settings read by the DownloadTask constructor, where forceRefresh
 * becomes the chunked flag and resolver becomes the policy.
 */
package app.download;

public class TaskConfig {
  public final DownloadEntry entry;
  public final DownloadPolicy resolver;
  public final boolean sync;
  public final boolean forceRefresh;
  public final RequestResolver fallback;

  public TaskConfig(DownloadEntry entry, DownloadPolicy resolver, boolean sync, boolean forceRefresh,
      RequestResolver fallback) {
    this.entry = entry;
    this.resolver = resolver;
    this.sync = sync;
    this.forceRefresh = forceRefresh;
    this.fallback = fallback;
  }
}
