package app.data.model;

/**
 * An album model: an id and a favourite flag.
 */
public interface FavouritableAlbum extends Identifiable, Favouritable {
}
