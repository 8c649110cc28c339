/*
 * Immutable holder of a user id, an album id and an optional String Consumer, used as the options
 * for adding to favorites. The nested builder rejects null ids in its setters. Its build method
 * reports every id still missing before it calls the constructor. equals, hashCode and toString
 * cover all three fields.
 */
package app.favorites.options;

import io.reactivex.functions.Consumer;

public final class AddToFavoritesOptions extends AddToFavoritesOptionsBase {
    public final String userId;
    public final String albumId;
    public final Consumer<String> onSuccessConsumer;

    /**
     * Add favorite options, includes user id and album id
     */
    public AddToFavoritesOptions(final String userId, final String albumId,
            final Consumer<String> onSuccessConsumer, final AddFavoritesMarker marker) {
        // There is no null check here. userId and albumId must be non-null because equals and
        // hashCode dereference them. The builder enforces this, but a direct constructor call does
        // not.
        this.userId = userId;
        this.albumId = albumId;
        this.onSuccessConsumer = onSuccessConsumer;
    }

    /**
     * @return Get the user id
     */
    @Override
    public String userId() {
        return userId;
    }

    /**
     * @return Get the album id
     */
    @Override
    public String albumId() {
        return albumId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AddToFavoritesOptionsBase) {
            AddToFavoritesOptionsBase that = (AddToFavoritesOptionsBase) o;
            return (this.userId.equals(((AddToFavoritesOptions) that).userId))
                    && (this.albumId.equals(((AddToFavoritesOptions) that).albumId))
                    && (this.onSuccessConsumer == null ?
                    ((AddToFavoritesOptions) that).onSuccessConsumer == null :
                    this.onSuccessConsumer.equals(((AddToFavoritesOptions) that).onSuccessConsumer));

        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Uses the same multiply-by-1000003-and-XOR scheme over userId, albumId and the consumer,
        // with a null consumer contributing 0.
        h ^= this.userId.hashCode();
        h *= 1000003;
        h ^= this.albumId.hashCode();
        h *= 1000003;
        h ^= (onSuccessConsumer == null) ? 0 : this.onSuccessConsumer.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "AddToFavoritesOptions{"
                + "userId=" + userId + ", "
                + "albumId=" + albumId + ", "
                + "onSuccessConsumer=" + onSuccessConsumer
                + "}";
    }

    /**
     * Builder for {@link AddToFavoritesOptions}.
     */
    public static final class AddToFavoritesOptionsBuilder extends AddToFavoritesOptionsBaseBuilder {
        /**
         * The builder fields start as null. onSuccessConsumer has no setter and is passed into
         * build as is, so it stays null unless someone assigns it directly.
         */
        public String userId;
        public String albumId;
        public Consumer<String> onSuccessConsumer;

        @Override
        public AddToFavoritesOptionsBaseBuilder userId(String userId) {
            // Failing here puts the error at the call that passed null, not later at build.
            if (userId == null) {
                throw new NullPointerException("Null userId");
            }
            this.userId = userId;
            return this;
        }

        @Override
        public AddToFavoritesOptionsBaseBuilder albumId(String albumId) {
            if (albumId == null) {
                throw new NullPointerException("Null albumId");
            }
            this.albumId = albumId;
            return this;
        }

        @Override
        public AddToFavoritesOptionsBase build() {
            // The names of all unset ids are collected before failing, so with neither id set the
            // message reads "Missing required properties: userId albumId".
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
            return new AddToFavoritesOptions(
                    this.userId,
                    this.albumId,
                    this.onSuccessConsumer,
                    null);
        }
    }
}
