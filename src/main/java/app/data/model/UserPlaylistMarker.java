package app.data.model;

/**
 * Marks the user playlist models and their cursors.
 */
public interface UserPlaylistMarker {
}
