package app.playback.status;

/**
 * The store of the playback log values that PlaybackTracker is given.
 */
public interface CacheSource {
}
