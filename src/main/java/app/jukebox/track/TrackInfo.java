/*
 * Describes where a track is listened from: the listen context and type, source and context
 * strings, and the container that holds the track. Each of the three enums ends with an unknown
 * member used as a fallback. UNKNOWN is a shared placeholder whose getters return those fallbacks.
 */
package app.jukebox.track;

import android.os.Parcelable;

/**
 * Track context info.<br/>
 * Object containing the information about the <b>Context</b> the track is listened in.<br/>
 * One can simply build it like this:<br/>
 * <blockquote><pre>
 * new TrackInfoImpl.Builder(TrackInfo.ListenContext.__SOMECONTEXT__, trackId).setContainer(TrackInfo.ContainerType.__SOMETYPE__, id).build()
 * </pre></blockquote>
 *
 */
public interface TrackInfo extends Parcelable {

    /**
     * contains who initiated the current track.
     */
    enum ListenContext {
        /**
         * TrackInfoImpl parcels this enum as its ordinal and reads it back by index, so both ends
         * need this exact order; inserting or reordering constants changes which value a parcel
         * decodes to.
         */
        album_page,
        profile_albums,
        playlist_page,
        profile_playlists,
        personalsong_page,
        radio_page,
        smartradio_page,
        artist_top,
        artist_smartradio,
        notification_track,
        notification_playlist,
        notification_album,
        notification_artistradio,
        notification_genreradio,
        profile_top,
        history_page,
        tops_track,
        purchase_page,
        inapp_page,
        feed_track,
        feed_album,
        feed_talkshow,
        feed_talkepisode,
        feed_playlist,
        feed_smartradio,
        feed_radio,
        feed_user_radio,
        playlist_radio,
        chromecast,
        audio_ads,
        queue_list,
        context_menu,
        suggest_track,
        suggest_album,
        suggest_playlist,
        suggest_radio,
        suggest_livestream,
        search_page,
        search_radio,
        search_livestream,
        search_page_track,
        search_page_episode,
        shuffled_offline,
        shuffled_collection,
        profile_user_radio,
        recently_played_radio,
        recently_played_album,
        recently_played_playlist,
        recently_played_artist,
        recently_played_user,
        recently_played_show,
        recently_played_livestream,
        show_latestepisodes_page,
        show_downloadedepisodes_page,
        /**
         * Keeps its slot despite the deprecation, because removing it would shift every later
         * ordinal.
         */
        @Deprecated
        talk_playlist_page,
        talk_show_page,
        dynamic_page_user_radio,
        dynamic_page_album,
        dynamic_page_playlist,
        dynamic_page_radio,
        dynamic_page_artist_radio,
        dynamic_page_track,
        dynamic_page_show,
        dynamic_page_smarttracklist,
        dynamic_page_livestream,
        social_mix,
        cached_content,
        flow_tab_flow,
        flow_tab_smarttracklist,
        profile_limited_offline_tracklist,
        profile_limited_offline_playlists,
        limited_offline_tracklist_page,
        track_mix_30s,
        mix_bottom_sheet_layer,

        // default value
        unknown;
    }

    /**
     * Also parcelled by ordinal; a null type is written as -1 and read back as UNKNOWN.
     */
    enum ListenType {
        MOD,
        SMARTRADIO,
        RADIO,
        AD,
        TALK,
        EXTERNAL_LIVESTREAM,
        LIVE_STREAM,
        SHUFFLED_COLLECTION,
        SHUFFLED_OFFLINE,
        LIMITED_OFFLINE,

        UNKNOWN,
    }

    /**
     * Statistics container type.
     */
    enum ContainerType {
        /**
         * TrackContainerID sorts by this declaration order, so reordering the constants changes
         * how containers are ordered.
         */
        Album,
        ArtistTopTracks,
        Charts,
        SmartTrackList,
        SampledCollection,
        TalkShow,
        Playlist,
        TrackList,
        Track,
        TalkTrack,
        UserTrack,
        UserTopTracks,
        UserHistoryTracks,
        UserTracks,
        UserPurchasedTracks,
        UserDownloads,
        UserShuffleMyMusic,

        ChannelDefault,
        ChannelPlaylist,
        ChannelAlbum,
        ChannelTrack,
        ChannelSearch,
        ChannelArtist,
        ChannelTopTracks,
        ChannelProfileHistory,
        ChannelProfileTop,
        ChannelFlow,
        ChannelTheme,

        Livestream,

        Ad,

        /**
         * Used by the Builder when no container type is set.
         */
        Unknown,
    }

    ListenType getListenType();

    /**
     * @return the container of the track, or null
     */
    TrackContainerID getTrackContainer();

    String getListenSource();

    String getContextId();

    /**
     * TrackInfoImpl reads this from the track container and returns null when there is none;
     * UnknownTrack returns Unknown.
     */
    ContainerType getContainerType();

    String getContentId();

    String getOriginListenContext();

    /**
     * @return the {@link ListenContext}
     */
    ListenContext getListenContext();

    /**
     * TrackInfoImpl answers true when both content ids are non-null and equal and the types match;
     * UnknownTrack always answers false.
     */
    boolean isSameContainer(TrackInfo in);

    /**
     * Shared placeholder with no state; interface fields are implicitly public static final.
     */
    TrackInfo UNKNOWN = new UnknownTrack();
}
