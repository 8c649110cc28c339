package app.data.model;

/**
 * Marks the artist models and their cursors.
 */
public interface ArtistMarker {
}
