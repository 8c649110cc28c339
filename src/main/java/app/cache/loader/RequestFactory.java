/*
 * Builds the converter for each kind of request from one database, one deserializer tag and one
 * logger. Most methods wrap a DAO-backed loader in GatewayConverter, so error envelopes are
 * handled the same way everywhere. The error handler is RethrowingErrorHandler, except in
 * getTrackList, which uses a PermissionErrorHandler bound to the playlist DAO and the URL. Helpers
 * such as createSearchBuilder, createCursorConverter and buildCache produce the inner parsers that
 * these converters delegate to.
 */
package app.cache.loader;

import app.data.artist.dao.ArtistPageParser;
import app.data.artist.dao.DiscographyParser;
import app.data.artist.error.PermissionErrorHandler;
import app.data.artist.error.RethrowingErrorHandler;
import app.data.dao.PlaylistTrackDao;
import app.data.json.DeserializerTag;
import app.data.model.Album;
import app.data.model.AlbumCursorAdapter;
import app.data.model.AlbumCursorWrapper;
import app.data.model.AlbumForUserCursor;
import app.data.model.Artist;
import app.data.model.AlbumCursorList;
import app.data.model.BaseJsonEntity;
import app.data.model.CursorList3;
import app.data.model.CursorMapper;
import app.data.model.Playlist;
import app.data.model.TrackForPlaylist;
import app.database.core.AppDatabase;
import app.logging.Logger;
import app.request2.CacheResponse;
import app.request2.Converter;
import app.response.ResponseHolder;

import com.fasterxml.jackson.core.JsonParser;

public class RequestFactory {
    public final AppDatabase database;
    public final DeserializerTag client;
    /**
     * Holds the Logger passed in; getAlbumsWithTracks hands it to ContentLoader.
     */
    public final Logger preferences;

    public RequestFactory(DeserializerTag client, AppDatabase database, Logger preferences) {
        this.client = client;
        this.database = database;
        this.preferences = preferences;
    }

    /**
     * Every converter built this way checks the error envelope first and rethrows mapped errors
     * through RethrowingErrorHandler.
     */
    public <T> Converter<CacheResponse, T> wrapConverter(Converter<JsonParser, T> delegate) {
        return new GatewayConverter<T>(delegate, client, new RethrowingErrorHandler<T>());
    }

    /**
     * Builds a playlist-track cursor factory. The favourite flag both marks parsed tracks as
     * favourites and turns on the favourite-count update in parseCursor.
     */
    public final ListItemLoader.ListRowFactory buildCache(String create, boolean isFavouriteRequest) {
        DaoEntityConverter<TrackForPlaylist, PlaylistTrackDao> converter = new ListItemLoader(database.playlistTrackDao, create)
                .setFavourite(isFavouriteRequest);
        ListItemLoader.ListRowFactory factory = new ListItemLoader.ListRowFactory(converter);
        factory.countEnabled = isFavouriteRequest;
        DaoEntityConverter<?, ?> factoryConverter = factory.converter;
        if (factoryConverter != null) {
            factoryConverter.setFavourite(isFavouriteRequest);
        }
        return factory;
    }

    public Converter<CacheResponse, CursorList3<Artist, CursorMapper<Artist>>> createEntityRequest() {
        // Artist lists are parsed by a ListDeserializer over the artist DAO, and the result is
        // wrapped for envelope handling.
        ListDeserializer.Builder builder = new ListDeserializer.Builder(createListConverter());
        return wrapConverter(builder);
    }

    public Converter<CacheResponse, Boolean> createBooleanRequest() {
        return wrapConverter(new BooleanConverter());
    }

    /**
     * The name of the top-level JSON array is handed to a TrackDeserializer over the
     * albums-for-user DAO.
     */
    public final TrackDeserializer.Builder createSearchBuilder(String topLevelJsonArrayName) {
        TrackDeserializer converter = new TrackDeserializer(database.albumsForUserDao, topLevelJsonArrayName);
        TrackDeserializer.Builder requestBuilder = new TrackDeserializer.Builder(converter);
        return requestBuilder;
    }

    public final AlbumDeserializer createCursorConverter() {
        AlbumDeserializer converter = new AlbumDeserializer(database.albumDao);
        return converter;
    }

    public final ListDeserializer createListConverter() {
        return new ListDeserializer(database.artistDao);
    }

    public Converter<CacheResponse, io.reactivex.Observable<ResponseHolder>> getAlbumsWithTracks() {
        // Album and track parsing are combined. The track side goes through a ContentRowFactory on
        // the track DAO.
        AlbumTracksDeserializer converter = new AlbumTracksDeserializer(database, createCursorConverter(),
                new ContentLoader.ContentRowFactory(new ContentLoader(database.trackDao, preferences)));
        // KeyedLoader.of gets the combined parser, its executor and the names albums and tracks.
        return wrapConverter(KeyedLoader.of(converter,
                converter.getExecutor(),
                "albums",
                "tracks"
        ));
    }

    public Converter<CacheResponse, BaseJsonEntity> getRecords(String friendId) {
        // Recently played records are parsed through a TrackListLoader, which RecentlyPlayedLoader
        // scopes to the given friend id.
        TrackListLoader convert = new TrackListLoader(database.recentlyPlayedDao);
        RecentlyPlayedLoader trackListLoader = new RecentlyPlayedLoader(database, convert, friendId);
        return new GatewayConverter<>(trackListLoader, client, new RethrowingErrorHandler<BaseJsonEntity>());
    }

    public Converter<CacheResponse, AlbumForUserCursor> getFavourites(String create) {
        TrackDeserializer.Builder builder = createSearchBuilder(create);
        // getFavourites and getCached both set this flag before building their album list parser.
        builder.setFlag(true);
        AlbumListParser converter = new AlbumListParser(database, builder);
        return new GatewayConverter<>(converter, client, new RethrowingErrorHandler<AlbumForUserCursor>());
    }

    public final TagLoader.TagRowFactory createPlainConverter(String create) {
        TagLoader converter = new TagLoader(database.playlistsForUserDao, create);
        return new TagLoader.TagRowFactory(converter);
    }

    /**
     * Errors for a playlist request are handled against the playlist DAO and that request's URL.
     */
    public final <T> PermissionErrorHandler<T> createValueConverter(String url) {
        return new PermissionErrorHandler<T>(database.playlistDao, url);
    }

    public Converter<CacheResponse, String> getStringRequest() {
        // The raw string is returned through the same envelope check as every other response.
        RawStringLoader converter = new RawStringLoader();

        return new GatewayConverter<>(converter, client, new RethrowingErrorHandler<String>());
    }

    public Converter<CacheResponse, AlbumCursorList<Album, AlbumCursorWrapper<Album>>> getDataRequest() {
        // The discography is parsed from the album cursor converter plus an artist page parser.
        DiscographyParser convert = new DiscographyParser(createCursorConverter(), new ArtistPageParser());
        return new GatewayConverter<>(convert, client, new RethrowingErrorHandler<AlbumCursorList<Album, AlbumCursorWrapper<Album>>>());
    }

    public Converter<CacheResponse, AlbumForUserCursor> getCached(String create) {
        TrackDeserializer.Builder builder = createSearchBuilder(create);
        builder.setFlag(true);
        AlbumsLoader converter = new AlbumsLoader(database, builder);
        return new GatewayConverter<>(converter, client, new RethrowingErrorHandler<AlbumForUserCursor>());
    }

    public Converter<CacheResponse, Playlist> getTrackList(String url) {
        // Unlike the other gateways, errors here go to the PermissionErrorHandler instead of being
        // rethrown.
        return new GatewayConverter<>(new PlaylistLoader(database.playlistDao), client, createValueConverter(url));
    }

    public Converter<CacheResponse, AlbumCursorAdapter> getJsonRequest(String create, boolean isFavouriteRequest) {
        // Playlist songs combine the playlist-track factory from buildCache with the playlist DAO,
        // both tied to the same create value.
        PlaylistSongsDeserializer songsParser = new PlaylistSongsDeserializer(database, buildCache(create, isFavouriteRequest), database.playlistDao, create);
        return new GatewayConverter<>(songsParser, client, new RethrowingErrorHandler<AlbumCursorAdapter>());
    }


}
