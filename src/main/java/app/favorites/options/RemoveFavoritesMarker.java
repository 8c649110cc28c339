package app.favorites.options;

/**
 * Empty marker class passed to the {@link RemoveFromFavoritesOptions} constructor.
 */
public class RemoveFavoritesMarker {
}
