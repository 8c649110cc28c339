package c.c.a.j.download;

/**
 * What the players are given to fetch tracks into the cache and to hear about the downloads.
 */
public interface CacheEventSink {
}
