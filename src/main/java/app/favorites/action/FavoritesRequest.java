/*
 * Declares no methods; AlbumFavoritesUseCase implements it only as a shared type.
 */
package app.favorites.action;

public interface FavoritesRequest {
}
