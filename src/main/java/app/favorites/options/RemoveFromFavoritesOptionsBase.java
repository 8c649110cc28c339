/*
 * Abstract contract for the remove-favorites options: userId and albumId accessors, plus a builder
 * whose setters chain and whose build returns the finished options.
 */
package app.favorites.options;

public abstract class RemoveFromFavoritesOptionsBase {
    public abstract String userId();

    public abstract String albumId();

    public abstract static class RemoveFromFavoritesOptionsBaseBuilder {
        public abstract RemoveFromFavoritesOptionsBaseBuilder userId(String userId);

        public abstract RemoveFromFavoritesOptionsBaseBuilder albumId(String albumId);

        public abstract RemoveFromFavoritesOptionsBase build();
    }
}
