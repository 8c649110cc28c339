/*
 * Declares one callback that maps a media item to a cache path string.
 */
package app.download;

public interface CacheListener {
    String getCachePath(MediaInfo media);
}
