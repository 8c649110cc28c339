package app.content2;

import app.content.model.ContentType;

public final class ContentTypeSwitchMap {
    // Maps each content type ordinal to its switch case index
    public static final int[] CONTENT_TYPE = new int[ContentType.values().length];

    static {
        // Types not listed here keep the array default of 0.
        CONTENT_TYPE[ContentType.Album.ordinal()] = 1;
        CONTENT_TYPE[ContentType.Playlist.ordinal()] = 2;
        CONTENT_TYPE[ContentType.FavoritePlaylist.ordinal()] = 3;
    }
}
