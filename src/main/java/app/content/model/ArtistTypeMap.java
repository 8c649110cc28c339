/*
 * Builds, once in the static initializer, a lookup table from RecentlyPlayedItemType ordinals to
 * small case numbers.
 */
package app.content.model;

import app.dynamicpage.model.RecentlyPlayedItem;

// Maps recently played item types to switch case indices.
public final class ArtistTypeMap {
    /**
     * Sized to the enum so every ordinal has a slot; ARTIST, ALBUM and PLAYLIST get 1 to 3, any
     * other type stays 0.
     */
    public static final int[] RECENTLY_PLAYED_TYPES = new int[RecentlyPlayedItem.RecentlyPlayedItemType.values().length];

    static {
        RECENTLY_PLAYED_TYPES[RecentlyPlayedItem.RecentlyPlayedItemType.ARTIST.ordinal()] = 1;
        RECENTLY_PLAYED_TYPES[RecentlyPlayedItem.RecentlyPlayedItemType.ALBUM.ordinal()] = 2;
        RECENTLY_PLAYED_TYPES[RecentlyPlayedItem.RecentlyPlayedItemType.PLAYLIST.ordinal()] = 3;
    }
}
