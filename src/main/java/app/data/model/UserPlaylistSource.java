package app.data.model;

/**
 * A PlaylistSource of UserPlaylist items that also carries the user-playlist marker.
 */
public interface UserPlaylistSource<T extends UserPlaylist> extends PlaylistSource<T>, UserPlaylistMarker {
}
