package app.favorites.options;

/**
 * Empty marker class passed to the {@link AddToFavoritesOptions} constructor.
 */
public class AddFavoritesMarker {
}
