/*
 * Hands a JsonParser and cache options to a PageCallable that runs inside
 * databaseHelper.runInTransaction, and returns that task's result as a ResultWrapper. It also
 * stores the items of every section of a ResultSet, sending each item's data to the DAO that
 * matches its runtime type. The task reaches the private cacheSections through the static
 * accessCacheSections. The constructor passes all of its DAOs to the RequestExecutor superclass
 * and keeps every one except smartTrackListDao in final fields that cacheSections uses.
 */
package app.dynamicpage.converter;

import app.cache.loader.TrackListLoader;
import app.data.dao.AlbumDao;
import app.data.dao.ArtistDao;
import app.data.dao.LiveStreamingLoader;
import app.data.dao.PlaylistTable;
import app.data.dao.PodcastDao;
import app.data.dao.SmartTrackListDao;
import app.data.dao.ThemeRadioDao;
import app.data.dao.TrackDao;
import app.data.dao.UserDao;
import app.data.model.Album;
import app.data.model.AbstractModel;
import app.data.model.Artist;
import app.data.model.HomeSection;
import app.data.model.Playlist;
import app.data.model.Podcast;
import app.data.model.ResultSet;
import app.data.model.ThemeRadio;
import app.data.model.Track;
import app.data.model.User;
import app.database.core.AppDatabase;
import app.network.exceptions.RequestException;
import app.network2.RequestExecutor;
import app.request2.CacheEntry;
import app.response.ResultWrapper;
import app.util2.StringUtils;

import com.garlemex.core.coredata.models.DynamicPageItem;
import com.fasterxml.jackson.core.JsonParser;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Converts a dynamic page from JSON and saves the items of its sections into the database by type.
 */
public final class CustomDynamicPageJsonEntityConverter extends RequestExecutor {
    public final AppDatabase databaseHelper;
    public final AlbumDao albumDao;
    public final PlaylistTable playlistDao;
    public final ArtistDao artistDao;
    public final TrackListLoader jsonEntityConverter;
    public final TrackDao trackDao;
    public final UserDao userDao;
    public final ThemeRadioDao themeRadioDao;
    public final PodcastDao podcastDao;
    /**
     * Receives any item whose data is an AbstractModel but none of the other tested types.
     */
    public final LiveStreamingLoader liveStreamingDataDao;

    public CustomDynamicPageJsonEntityConverter(AppDatabase databaseHelper,
            TrackListLoader jsonEntityConverter, AlbumDao albumDao,
            PlaylistTable playlistDao, ArtistDao artistDao, TrackDao trackDao,
            UserDao userDao, ThemeRadioDao themeRadioDao, PodcastDao podcastDao,
            LiveStreamingLoader liveStreamingDataDao, SmartTrackListDao smartTrackListDao) {
        // The superclass receives all eleven arguments before the null checks below run;
        // smartTrackListDao is passed on there but is not kept in a field of this class.
        super(databaseHelper, jsonEntityConverter, albumDao, playlistDao, artistDao, trackDao,
                userDao, themeRadioDao, podcastDao, liveStreamingDataDao,
                smartTrackListDao);
        // The checks run in parameter order and throw on the first null argument, so no field is
        // assigned unless all eleven are non-null.
        if (databaseHelper == null) {
            Intrinsics.throwJavaNpe("databaseHelper");
            throw null;
        } else if (jsonEntityConverter == null) {
            Intrinsics.throwJavaNpe("jsonEntityConverter");
            throw null;
        } else if (albumDao == null) {
            Intrinsics.throwJavaNpe("albumDao");
            throw null;
        } else if (playlistDao == null) {
            Intrinsics.throwJavaNpe("playlistDao");
            throw null;
        } else if (artistDao == null) {
            Intrinsics.throwJavaNpe("artistDao");
            throw null;
        } else if (trackDao == null) {
            Intrinsics.throwJavaNpe("trackDao");
            throw null;
        } else if (userDao == null) {
            Intrinsics.throwJavaNpe("userDao");
            throw null;
        } else if (themeRadioDao == null) {
            Intrinsics.throwJavaNpe("themeRadioDao");
            throw null;
        } else if (podcastDao == null) {
            Intrinsics.throwJavaNpe("podcastDao");
            throw null;
        } else if (liveStreamingDataDao == null) {
            Intrinsics.throwJavaNpe("liveStreamingDataDao");
            throw null;
        } else if (smartTrackListDao == null) {
            Intrinsics.throwJavaNpe("smartTrackListDao");
            throw null;
        } else {
            this.databaseHelper = databaseHelper;
            this.jsonEntityConverter = jsonEntityConverter;
            this.albumDao = albumDao;
            this.playlistDao = playlistDao;
            this.artistDao = artistDao;
            this.trackDao = trackDao;
            this.userDao = userDao;
            this.themeRadioDao = themeRadioDao;
            this.podcastDao = podcastDao;
            this.liveStreamingDataDao = liveStreamingDataDao;
        }
    }

    /**
     * Lets the conversion task reach {@link #cacheSections(ResultSet)}.
     */
    public static final void accessCacheSections(CustomDynamicPageJsonEntityConverter converter,
            ResultSet dynamicPageModel) {
        // Performs no checks of its own; a null converter throws NullPointerException before
        // cacheSections runs.
        converter.cacheSections(dynamicPageModel);
    }

    /**
     * The input must be a JsonParser, or the cast throws ClassCastException. A null parser or null
     * cacheOptions throws before any database work starts. The task runs through
     * databaseHelper.runInTransaction. Its result must be non-null and a ResultWrapper, or this throws.
     */
    @Override
    public Object convert(Object input, CacheEntry cacheOptions) {
        JsonParser jsonParser = (JsonParser) input;
        if (jsonParser != null) {
            if (cacheOptions != null) {
                // PageCallable is given this converter, the parser and the cache options, and
                // whatever it returns from the transaction becomes the result of convert.
                Object result = this.databaseHelper.runInTransaction(
                        new PageCallable(this, jsonParser, cacheOptions));
                Intrinsics.checkExpressionValueIsNotNull(result, "databaseHelper.spongeCal\u2026ptions.softTtl)\n        }");
                return (ResultWrapper) result;
            } else {
                Intrinsics.throwJavaNpe("cacheOptions");
                throw null;
            }
        } else {
            Intrinsics.throwJavaNpe("jsonParser");
            throw null;
        }
    }

    /**
     * Walks dynamicPageModel.items in order. For each section whose list
     * StringUtils.isEmptyCollection does not report as empty, it saves each item's data with
     * insertOrUpdate(data, true) on the matching DAO. A null dynamicPageModel or a null items list
     * throws NullPointerException.
     */
    private void cacheSections(ResultSet dynamicPageModel) {
        for (HomeSection homeSection : dynamicPageModel.items) {
            // A null section throws here, outside the try, so the walk stops and the exception
            // leaves cacheSections.
            Intrinsics.checkExpressionValueIsNotNull(homeSection, "dynamicPageSection");
            List<DynamicPageItem> list = homeSection.items;
            if (!StringUtils.isEmptyCollection(list)) {
                for (DynamicPageItem item : list) {
                    try {
                        if (false) {
                            throw (RequestException) null;
                        }
                        // A null item throws here, and that exception is not a RequestException,
                        // so it ends the whole walk instead of skipping just this item.
                        Intrinsics.checkExpressionValueIsNotNull(item, "item");
                        Object data = item.data;
                        // The type tests run in this order and the first match wins; data of none
                        // of these types, or null data, is skipped without error.
                        if (data instanceof Album) {
                            this.albumDao.insertOrUpdate(data, true);
                        } else if (data instanceof Playlist) {
                            this.playlistDao.insertOrUpdate(data, true);
                        } else if (data instanceof Artist) {
                            this.artistDao.insertOrUpdate(data, true);
                        } else if (data instanceof Track) {
                            this.trackDao.insertOrUpdate(data, true);
                        } else if (data instanceof User) {
                            this.userDao.insertOrUpdate((User) data, true);
                        } else if (data instanceof ThemeRadio) {
                            this.themeRadioDao.insertOrUpdate((ThemeRadio) data, true);
                        } else if (data instanceof Podcast) {
                            this.podcastDao.insertOrUpdate((Podcast) data, true);
                        } else if (data instanceof AbstractModel) {
                            this.liveStreamingDataDao.insertOrUpdate((AbstractModel) data, true);
                        }
                    } catch (RequestException e) {
                        // If storing one item throws RequestException, only that item is skipped,
                        // and later items and sections are still stored.
                        String temp = CustomDynamicPageJsonEntityConverterTag.TAG;
                    }
                }
            }
        }
    }
}
