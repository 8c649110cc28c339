package app.data.model;

import com.garlemex.core.coredata.models.DynamicPageItem;

/**
 * One element of a mixed list, with the model it was read as; the JSON "__TYPE__" names the kind.
 */
public class TypedItem {
    public final ItemType itemType;
    public final Object item;

    public TypedItem(ItemType itemType, Object item) {
        this.itemType = itemType;
        this.item = item;
    }

    public enum ItemType {
        /**
         * An element without "__TYPE__".
         */
        DYNAMIC_ITEM(DynamicPageItem.class),
        TRACK(Track.class, "song"),
        ALBUM(Album.class, "album"),
        ARTIST(Artist.class, "artist"),
        PLAYLIST(Playlist.class, "playlist"),
        RADIO(ThemeRadio.class, "radio"),
        PODCAST(Podcast.class, "show");

        public final Class<?> modelClass;
        public final String[] types;

        ItemType(Class<?> modelClass, String... types) {
            this.modelClass = modelClass;
            this.types = types;
        }
    }
}
