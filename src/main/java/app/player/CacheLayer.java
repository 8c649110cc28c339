/*
 * Marker interface with no members; ChainedDataSource casts any non-null instance to
 * ProgressiveStream.
 */
package app.player;

public interface CacheLayer {
}
