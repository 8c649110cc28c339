/*
 * Marker interface with no members; PlaylistRemover implements it.
 */
package app.data.playlist;

public interface PlaylistApi {
}
