package app.content.detail;

import app.content.model.ContentType;

public final class FavoritePlaylistSwitchMap {
    // maps a content type's ordinal to its switch case
    public static final int[] $SwitchMap$app$content$model$ContentType = new int[ContentType.values().length];

    static {
        // Only FavoritePlaylist maps to 1; every other type's slot keeps the array default of 0.
        $SwitchMap$app$content$model$ContentType[ContentType.FavoritePlaylist.ordinal()] = 1;
    }
}
