/*
 * Lookup table that turns a RecentlyPlayedItemType into a small int for switch statements; it is
 * indexed by each constant's ordinal and sized to the number of constants.
 */
package app.deserializers;

import app.dynamicpage.model.RecentlyPlayedItem;

/**
 * Maps recently played item types to switch case indexes.
 */
public final class RecentlyPlayedItemTypeSwitchMap {
    public static final int[] $SwitchMap$app$dynamicpage$model$RecentlyPlayedItem$Type =
            new int[RecentlyPlayedItem.RecentlyPlayedItemType.values().length];

    static {
        // ARTIST, ALBUM and PLAYLIST get 1, 2 and 3; any other constant keeps the array default 0.
        $SwitchMap$app$dynamicpage$model$RecentlyPlayedItem$Type[RecentlyPlayedItem.RecentlyPlayedItemType.ARTIST.ordinal()] = 1;
        $SwitchMap$app$dynamicpage$model$RecentlyPlayedItem$Type[RecentlyPlayedItem.RecentlyPlayedItemType.ALBUM.ordinal()] = 2;
        $SwitchMap$app$dynamicpage$model$RecentlyPlayedItem$Type[RecentlyPlayedItem.RecentlyPlayedItemType.PLAYLIST.ordinal()] = 3;
    }
}
