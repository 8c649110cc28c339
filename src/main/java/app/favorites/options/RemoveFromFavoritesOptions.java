/*
 * Immutable holder of a user id, an album id and an optional String Consumer, used as the options
 * for removing from favorites; it has the same shape as AddToFavoritesOptions. The nested builder
 * rejects null ids as they are set. Its build method lists every id still missing before it
 * constructs the object. equals, hashCode and toString cover all three fields.
 */
package app.favorites.options;

import io.reactivex.functions.Consumer;

public final class RemoveFromFavoritesOptions extends RemoveFromFavoritesOptionsBase {
    public final String userId;
    public final String albumId;
    public final Consumer<String> onSuccessConsumer;

    public RemoveFromFavoritesOptions(final String userId, final String albumId,
            final Consumer<String> onSuccessConsumer, final RemoveFavoritesMarker marker) {
        // The constructor does not check for null. userId and albumId must be non-null because
        // equals and hashCode call methods on them. Only the builder guarantees this.
        this.userId = userId;
        this.albumId = albumId;
        this.onSuccessConsumer = onSuccessConsumer;
    }

    @Override
    public String userId() {
        return userId;
    }

    @Override
    public String albumId() {
        return albumId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RemoveFromFavoritesOptionsBase) {
            RemoveFromFavoritesOptionsBase that = (RemoveFromFavoritesOptionsBase) o;
            return (this.userId.equals(((RemoveFromFavoritesOptions) that).userId))
                    && (this.albumId.equals(((RemoveFromFavoritesOptions) that).albumId)
                        && (this.onSuccessConsumer == null ?
                    ((RemoveFromFavoritesOptions) that).onSuccessConsumer == null :
                    this.onSuccessConsumer.equals(
                        ((RemoveFromFavoritesOptions) that).onSuccessConsumer)));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Each field is folded in by multiplying by 1000003 and XORing its hash; a null consumer
        // adds 0, and int overflow simply wraps.
        h ^= this.userId.hashCode();
        h *= 1000003;
        h ^= this.albumId.hashCode();
        h *= 1000003;
        h ^= (this.onSuccessConsumer == null) ? 0 : this.onSuccessConsumer.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "RemoveFromFavoritesOptions{"
                + "userId=" + userId + ", "
                + "albumId=" + albumId + ", "
                + "onSuccessConsumer=" + onSuccessConsumer
                + "}";
    }

    /**
     * Builder for {@link RemoveFromFavoritesOptions}.
     */
    public static final class RemoveFromFavoritesOptionsBuilder extends RemoveFromFavoritesOptionsBaseBuilder {
        /**
         * These start as null. onSuccessConsumer has no fluent setter, so build passes whatever
         * was assigned to it directly, which may be null.
         */
        public String userId;
        public String albumId;
        public Consumer<String> onSuccessConsumer;

        @Override
        public RemoveFromFavoritesOptionsBaseBuilder userId(String userId) {
            // Rejecting null at the setter reports the bad value at its source instead of at build
            // time.
            if (userId == null) {
                throw new NullPointerException("Null userId");
            }
            this.userId = userId;
            return this;
        }

        @Override
        public RemoveFromFavoritesOptionsBaseBuilder albumId(String albumId) {
            if (albumId == null) {
                throw new NullPointerException("Null albumId");
            }
            this.albumId = albumId;
            return this;
        }

        @Override
        public RemoveFromFavoritesOptionsBase build() {
            // Every missing id is appended before the single throw; with only albumId unset, the
            // message is "Missing required properties: albumId".
            String missing = "";
            if (this.userId == null) {
                missing += " userId";
            }
            if (this.albumId == null) {
                missing += " albumId";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new RemoveFromFavoritesOptions(
                    this.userId,
                    this.albumId,
                    this.onSuccessConsumer,
                    null);
        }
    }
}
