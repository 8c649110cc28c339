/*
 * Holds a fixed catalogue of REST path templates as shared constants, each wrapping one path
 * string that callers read through the path field or getPath. Every instance is built inside the
 * static initializer when the class is first initialized. After that nothing changes, since path
 * is final and there are no setters. Each %s in a path marks one value to be substituted, so most
 * templates take one value and a few take two. The second constructor argument is a per-template
 * paged flag.
 */
package app.api.url;

public class ApiEndpoint {

    /**
     * These are the named constants used by other code. Java requires each of these static finals
     * to be assigned exactly once in the static block below, so a new constant needs a matching
     * assignment there or the class will not compile.
     */
    public final static ApiEndpoint album;
    public final static ApiEndpoint playlist;
    public final static ApiEndpoint artist;
    public final static ApiEndpoint playlistTracks;
    public final static ApiEndpoint artistDiscography;
    public final static ApiEndpoint artistDiscographyNonOfficial;
    public final static ApiEndpoint track;
    public final static ApiEndpoint user;
    public final static ApiEndpoint genre;
    public final static ApiEndpoint podcast;
    public final static ApiEndpoint episode;
    public final static ApiEndpoint lyrics;
    public final static ApiEndpoint radio;
    public final static ApiEndpoint notification;
    public final static ApiEndpoint audiobook;
    public final static ApiEndpoint chapter;
    public final static ApiEndpoint userInapps;
    public final static ApiEndpoint userFavPlaylists;
    public final static ApiEndpoint userPlaylists;
    public final static ApiEndpoint userArtists;
    public final static ApiEndpoint userAlbums;
    public final static ApiEndpoint userPodcasts;
    public final static ApiEndpoint userFavRadios;
    public final static ApiEndpoint userNotifications;
    public final static ApiEndpoint userRecentlyPlayed;
    public final static ApiEndpoint userAudiobooks;
    /**
     * This is the raw template, possibly with %s slots, returned unchanged by getPath; since it is
     * final, an endpoint's path never changes.
     */
    public final String path;

    /**
     * Keeps the given path as it is, with no check for null or for how many %s slots it holds.
     */
    public ApiEndpoint(String path, boolean paged) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    static {
        new ApiEndpoint("", false);
        // Single-resource templates have one %s slot and pass paged false; for example,
        // substituting 302127 gives /album/302127.
        album = new ApiEndpoint("/album/%s", false);
        playlist = new ApiEndpoint("/playlist/%s", false);
        artist = new ApiEndpoint("/artist/%s", false);
        // Nested collections under one resource pass paged true, as do the artist sub-collections
        // that follow.
        playlistTracks = new ApiEndpoint("/playlist/%s/tracks", true);
        new ApiEndpoint("/album/%s/tracks", true);
        new ApiEndpoint("/artist/%s/albums", true);
        new ApiEndpoint("/artist/%s/related", true);
        new ApiEndpoint("/artist/%s/playlists", true);
        new ApiEndpoint("/artist/%s/toptracks", true);
        artistDiscography = new ApiEndpoint("/artist/%s/discography", true);
        artistDiscographyNonOfficial = new ApiEndpoint("/artist/%s/discography_non_official", true);
        new ApiEndpoint("/artist/%s/featuredin", true);
        new ApiEndpoint("/artist/%s/mostPopularRelease", true);
        new ApiEndpoint("/artist/%s/highlight", true);
        track = new ApiEndpoint("/track/%s", false);
        new ApiEndpoint("/tracks/%s", false);
        user = new ApiEndpoint("/user/%s", false);
        genre = new ApiEndpoint("/genre/%s", false);
        // /genre has no %s slot, so it takes no value at all.
        new ApiEndpoint("/genre", false);
        new ApiEndpoint("/podcasts_genre", false);
        new ApiEndpoint("/genre/%s/podcasts", false);
        podcast = new ApiEndpoint("/podcast/%s", false);
        new ApiEndpoint("/podcast/%s/episodes", true);
        episode = new ApiEndpoint("/episode/%s", false);
        new ApiEndpoint("/episodes/%s", false);
        lyrics = new ApiEndpoint("/lyrics/%s", false);
        radio = new ApiEndpoint("/radio/%s", false);
        new ApiEndpoint("/radio/%s/genre", false);
        notification = new ApiEndpoint("/notification/%s", false);
        // Two %s slots: the segment after /user and the segment after /dynamic_page each take a
        // value, in that order.
        new ApiEndpoint("/user/%s/dynamic_page/%s", false);
        audiobook = new ApiEndpoint("/audiobook/%s", false);
        new ApiEndpoint("/audiobook/%s/chapters", false);
        chapter = new ApiEndpoint("/chapter/%s", false);
        userInapps = new ApiEndpoint("/user/%s/inapps", false);
        new ApiEndpoint("/editorial/%s/releases", true);
        new ApiEndpoint("/chart/%s/albums", true);
        new ApiEndpoint("/chart/%s/playlists", true);
        new ApiEndpoint("/chart/%s/tracks", true);
        new ApiEndpoint("/chart/%s/artists", true);
        // Every suggestion and search path here passes paged true, with the search kind fixed in
        // the path and a single %s after it.
        new ApiEndpoint("/suggest/%s", true);
        new ApiEndpoint("/search_history", true);
        new ApiEndpoint("/search/albums/%s", true);
        new ApiEndpoint("/search/artists/%s", true);
        new ApiEndpoint("/search/playlists/%s", true);
        new ApiEndpoint("/search/tracks/%s", true);
        new ApiEndpoint("/search/podcasts/%s", true);
        new ApiEndpoint("/search/radios/%s", true);
        new ApiEndpoint("/search/users/%s", true);
        new ApiEndpoint("/search/episodes/%s", true);
        new ApiEndpoint("/search/livestreamings/%s", true);
        new ApiEndpoint("/searchChannels", true);
        new ApiEndpoint("/trending_searches", true);
        // Per-user lists take the user value in the first %s. The paged flags here are not
        // uniform: /user/%s/history and /user/%s/topalbums pass false, while /user/%s/toptracks
        // passes true.
        userFavPlaylists = new ApiEndpoint("/user/%s/fav_playlists", true);
        userPlaylists = new ApiEndpoint("/user/%s/playlists", true);
        userArtists = new ApiEndpoint("/user/%s/artists", true);
        userAlbums = new ApiEndpoint("/user/%s/albums", true);
        userPodcasts = new ApiEndpoint("/user/%s/podcasts", true);
        new ApiEndpoint("/user/%s/tracks", true);
        new ApiEndpoint("/user/%s/personal_songs", true);
        new ApiEndpoint("/user/%s/history", false);
        new ApiEndpoint("/user/%s/toptracks", true);
        new ApiEndpoint("/user/%s/topalbums", false);
        new ApiEndpoint("/user/%s/topplaylists", false);
        new ApiEndpoint("/user/%s/topartists", false);
        new ApiEndpoint("/user/%s/followers", true);
        new ApiEndpoint("/user/%s/followings", true);
        new ApiEndpoint("/user/%s/friends", true);
        userFavRadios = new ApiEndpoint("/user/%s/fav_radios", true);
        new ApiEndpoint("/user/%s/radios", true);
        new ApiEndpoint("/user/%s/top_radios", true);
        new ApiEndpoint("/user/%s/last_albums", true);
        new ApiEndpoint("/user/%s/last_playlists", true);
        new ApiEndpoint("/user/%s/last_fav_playlists", true);
        // Takes two values, user then radio; for example, 5 and 9 give /user/5/radio/9/tracks.
        new ApiEndpoint("/user/%s/radio/%s/tracks", true);
        new ApiEndpoint("/user/%s/radio/%s/artists", true);
        userNotifications = new ApiEndpoint("/user/%s/notifications", false);
        userRecentlyPlayed = new ApiEndpoint("/user/%s/recentlyplayed", true);
        new ApiEndpoint("/user/%s/onboarding_channels", true);
        new ApiEndpoint("/user/%s/onboarding_channels/%s/artists", true);
        new ApiEndpoint("/user/%s/onboarding_reonboard_step", true);
        new ApiEndpoint("/user/%s/smarttracklist", true);
        // %s_%s puts two values into one path segment joined by an underscore, so 12 and 34 give
        // /smarttracklist/12_34/tracks, while the page template below takes a single value.
        new ApiEndpoint("/smarttracklist/%s_%s/tracks", true);
        new ApiEndpoint("/smarttracklist/%s_%s/artists", true);
        new ApiEndpoint("/smarttracklist/%s_%s/data", true);
        new ApiEndpoint("/smarttracklist/%s/page", true);
        userAudiobooks = new ApiEndpoint("/user/%s/audiobooks", true);
        new ApiEndpoint("/familyProfiles", false);
        new ApiEndpoint("/user/%s/recommended_radios", true);
        new ApiEndpoint("/livestream/%s", true);
        new ApiEndpoint("/user/%s/shuffle_mymusic", true);
        new ApiEndpoint("/user/%s/sampled_collection", true);
        new ApiEndpoint("/user/%s/sampled_collection_playlists", true);
        new ApiEndpoint("/user/%s/dislike/%s", true);
    }
}
