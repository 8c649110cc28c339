/*
 * Collects the user and album ids through setters that refuse null. It builds a
 * RemoveFromFavoritesOptions only once both ids are set, passing null for the constructor's two
 * last arguments.
 */
package app.favorites.options;

/**
 * Builds {@link RemoveFromFavoritesOptions}: both ids are required and null is refused.
 */
public final class ImmutableRemoveFromFavoritesOptions {

    private ImmutableRemoveFromFavoritesOptions() {
    }

    public static final class Builder extends RemoveFromFavoritesOptionsBase.RemoveFromFavoritesOptionsBaseBuilder {
        private String userId;
        private String albumId;

        @Override
        public Builder userId(String userId) {
            // A null id fails at once with the argument's name as the message, so the builder
            // never holds a null it was given.
            if (userId == null) {
                throw new NullPointerException("userId");
            }
            this.userId = userId;
            return this;
        }

        @Override
        public Builder albumId(String albumId) {
            if (albumId == null) {
                throw new NullPointerException("albumId");
            }
            this.albumId = albumId;
            return this;
        }

        @Override
        public RemoveFromFavoritesOptions build() {
            // Since neither setter stores null, this is reached only when a setter was never
            // called; calling one twice just keeps the last id.
            if (userId == null || albumId == null) {
                throw new IllegalStateException("Cannot build RemoveFromFavoritesOptions, userId and albumId are required");
            }
            return new RemoveFromFavoritesOptions(userId, albumId, null, null);
        }
    }
}
