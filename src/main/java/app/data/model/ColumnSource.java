package app.data.model;

/**
 * Marker interface for artist-for-album models and their cursors.
 */
public interface ColumnSource extends ArtistMarker {
}
