package app.player.audio2;

/**
 * Marker for the {@link CachedDataSource} that a {@link CacheAwareDataSource} reads through.
 */
public interface DataSourceListener {
}
