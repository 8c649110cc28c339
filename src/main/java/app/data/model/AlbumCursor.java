/*
 * Combines the EntityCursorSource and EpisodeMarker contracts for track cursors and declares
 * nothing itself.
 */
package app.data.model;

public interface AlbumCursor<T extends TrackForPlaylist> extends EntityCursorSource<T>, EpisodeMarker {

}
