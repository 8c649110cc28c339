/*
 * Abstract contract for the add-favorites options: read-only userId and albumId accessors, plus a
 * fluent builder whose setters return the builder and whose build yields the options.
 */
package app.favorites.options;

public abstract class AddToFavoritesOptionsBase {
    public abstract String userId();

    public abstract String albumId();

    public abstract static class AddToFavoritesOptionsBaseBuilder {
        public abstract AddToFavoritesOptionsBaseBuilder userId(String userId);

        public abstract AddToFavoritesOptionsBaseBuilder albumId(String albumId);

        public abstract AddToFavoritesOptionsBase build();
    }
}
