/*
 * Lists the kinds of dynamic page item. Each constant pairs the JSON key that Jackson reads and
 * writes through getKey with the model class expected for the item's data, or null when the kind
 * has no such class.
 */
package com.garlemex.core.coredata.models;

import app.data.model.AbstractModel;
import app.data.model.Album;
import app.data.model.Artist;
import app.data.model.Playlist;
import app.data.model.Podcast;
import app.data.model.ThemeRadio;
import app.data.model.Track;
import app.data.model.User;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The possible types of DynamicPageItem
 */
public enum DynamicPageItemType {
    ALBUM(Album.class, "album"),
    PLAYLIST(Playlist.class, "playlist"),
    ARTIST(Artist.class, "artist"),
    RADIO(ThemeRadio.class, "radio"),
    TRACK(Track.class, "track"),
    @Deprecated USER(User.class, "user"),
    /**
     * LIVESTREAMING names only the abstract base AbstractModel as its data type.
     */
    LIVESTREAMING(AbstractModel.class, "livestream"),
    GENERIC(null, "generic"),
    DEEPLINK(null, "deeplink"),
    NATIVE_ADS(null, "native"),
    CHANNEL(null, "channel"),
    /**
     * PODCAST uses the key "show", not "podcast".
     */
    PODCAST(Podcast.class, "show"),
    APP(null, "app"),
    EXTERNAL_LINK(null, "external-link"),
    MATCH_PLAYED(null, "match-played"),
    MATCH_UPCOMING(null, "match-upcoming"),
    MATCH_LIVE(null, "match-live"),
    PAGE(null, "page"),
    @Deprecated USER_FLOW(User.class, "user-flow"),
    VIDEO(null, "video-link"),
    CONVERSION(null, "conversion"),
    AUDIO_BOOK(null, "audiobook"),
    /**
     * SMARTTRACKLIST and FLOW share SmartTrackList as their data type and differ only by key.
     */
    SMARTTRACKLIST(SmartTrackList.class, "smarttracklist"),
    FLOW(SmartTrackList.class, "flow"),
    ;


    public final String mKey;
    /**
     * A raw Class that may be null, so callers of getDataType must handle null for kinds such as
     * GENERIC or PAGE.
     */
    public final Class mDataType;

    DynamicPageItemType(final Class dataType, final String key) {
        mDataType = dataType;
        mKey = key;
    }

	/**
     * Provides the key of this type
     * @return A {@code String} containing the key
     */
    @JsonValue
    public String getKey() {
        return mKey;
    }

	/**
	 * Gets the data type.
	 *
	 * @return the data type
	 */
	public Class getDataType() {
		return mDataType;
	}
}
