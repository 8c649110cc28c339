package com.garlemex.core.coredata.models;

import app.data.model.Album;
import app.data.model.Playlist;
import app.data.model.Podcast;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The ArtistHighlightType enum:
 *
 * Lists possible types of objects that can be highlighted in the Artist page.
 */
public enum ArtistHighlightType {
    ARTIST_HIGHLIGHT_ALBUM (Album.class, "album"),
    ARTIST_HIGHLIGHT_PLAYLIST (Playlist.class, "playlist"),
    /**
     * The JSON key is "talkshow", not "podcast". Keys must match the JSON, not the constant names.
     */
    ARTIST_HIGHLIGHT_PODCAST (Podcast.class, "talkshow");

    public final Class mDataType; // The class of object in the highlighted block.
    public final String mKey; // Used in json to differentiate from other block types.

    ArtistHighlightType(Class dataType, String key) {
        mDataType = dataType;
        mKey = key;
    }

    public Class getDataType() {
        return mDataType;
    }

    /**
     * Jackson writes each constant as its key rather than its name, e.g. ARTIST_HIGHLIGHT_ALBUM
     * becomes "album".
     */
    @JsonValue
    public String getKey() {
        return mKey;
    }
}
