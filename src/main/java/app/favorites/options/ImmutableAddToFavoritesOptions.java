/*
 * Collects the user and album ids through setters that refuse null. It builds an
 * AddToFavoritesOptions only once both ids are set, passing null for the constructor's two last
 * arguments.
 */
package app.favorites.options;

/**
 * Builds {@link AddToFavoritesOptions}: both ids are required and null is refused.
 */
public final class ImmutableAddToFavoritesOptions {

    private ImmutableAddToFavoritesOptions() {
    }

    public static final class Builder extends AddToFavoritesOptionsBase.AddToFavoritesOptionsBaseBuilder {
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
        public AddToFavoritesOptions build() {
            // Since neither setter stores null, this is reached only when a setter was never
            // called; calling one twice just keeps the last id.
            if (userId == null || albumId == null) {
                throw new IllegalStateException("Cannot build AddToFavoritesOptions, userId and albumId are required");
            }
            return new AddToFavoritesOptions(userId, albumId, null, null);
        }
    }
}
