/*
 * Maps Episode objects to and from the episodes table, as one of the cache daos built around a
 * shared CacheEntryDao. fillValues writes each Episode field to its column through the AppHelpers
 * put helpers, and createMapper hands cursors to EpisodeCursor for reading. baseColumns lists the
 * schema that EpisodeColumns defines, with ID as the primary key that getId and getIdColumn both
 * refer to. keyOf turns an episode id into a cache key by formatting the episode API endpoint
 * path. onUpgrade adds columns from later schema versions, so existing databases gain them in
 * place.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.api.url.ApiEndpoint;
import app.data.model.Creator;
import app.data.model.Episode;
import app.data.model.EpisodeCursor;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.util.ToStringHelper;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.List;

public class EpisodeDao extends CacheDao {

    public EpisodeDao(AppDatabase database, CacheEntryDao entryDao) {
        super(database, entryDao);
    }


    /**
     * There is one helper call per column, and the helper matches the column type. AVAILABLE and
     * DIRECT_STREAMING are INTEGER columns filled from booleans, and trackTokenExpirationDate goes
     * through putDateIfSet into the INTEGER column named for milliseconds. Every helper gets the
     * same overwrite flag.
     */
    @Override
    public void fillValues(ContentValues cv, Object value, boolean overwrite) {
        Episode episode = (Episode) value;

        AppHelpers.putStringIfSet(cv, EpisodeColumns.idColumn.name, episode.episodeId, overwrite);
        AppHelpers.putStringIfSet(cv, EpisodeColumns.titleColumn.name, episode.title, overwrite);
        AppHelpers.putStringIfSet(cv, EpisodeColumns.descriptionColumn.name, episode.description, overwrite);
        AppHelpers.putBooleanIfSet(cv, EpisodeColumns.availableColumn.name, episode.available, overwrite);
        AppHelpers.putLongIfSet(cv, EpisodeColumns.releaseDateColumn.name, episode.releaseDate, overwrite);
        AppHelpers.putLongIfSet(cv, EpisodeColumns.durationColumn.name, episode.duration, overwrite);
        AppHelpers.putStringIfSet(cv, EpisodeColumns.pictureColumn.name, episode.picture, overwrite);
        AppHelpers.putStringIfSet(cv, EpisodeColumns.linkColumn.name, episode.link, overwrite);
        AppHelpers.putStringIfSet(cv, EpisodeColumns.shareColumn.name, episode.share, overwrite);
        AppHelpers.putStringIfSet(cv, EpisodeColumns.md5OriginColumn.name, episode.md5Origin, overwrite);
        AppHelpers.putStringIfSet(cv, EpisodeColumns.md5Of32Column.name, episode.md532, overwrite);
        AppHelpers.putStringIfSet(cv, EpisodeColumns.md5Of64Column.name, episode.md564, overwrite);
        AppHelpers.putLongIfSet(cv, EpisodeColumns.fileSize32Column.name, episode.fileSize32, overwrite);
        AppHelpers.putLongIfSet(cv, EpisodeColumns.fileSize64Column.name, episode.fileSize64, overwrite);
        AppHelpers.putStringIfSet(cv, EpisodeColumns.podcastIdColumn.name, episode.podcastId, overwrite);
        AppHelpers.putStringIfSet(cv, EpisodeColumns.podcastTitleColumn.name, episode.podcastTitle, overwrite);
        AppHelpers.putStringIfSet(cv, EpisodeColumns.typeColumn.name, episode.type, overwrite);
        AppHelpers.putStringIfSet(cv, EpisodeColumns.externalUrlColumn.name, episode.externalUrl, overwrite);
        AppHelpers.putBooleanIfSet(cv, EpisodeColumns.directStreamingColumn.name, episode.directStreaming, overwrite);
        AppHelpers.putStringIfSet(cv, EpisodeColumns.trackTokenColumn.name, episode.trackToken, overwrite);
        AppHelpers.putDateIfSet(cv, EpisodeColumns.trackTokenExpirationColumn.name, episode.trackTokenExpirationDate,
                overwrite);

    }


    /**
     * Returns episodeId, the value stored in the ID primary-key column, so this method and
     * getIdColumn must name the same field.
     */
    @Override
    public Object getId(Object value) {
        Episode episode = (Episode) value;
        return episode.episodeId;
    }


    /**
     * Rows are read through EpisodeCursor, which wraps the given cursor, rather than being mapped
     * column by column here.
     */
    @Override
    public Creator<Episode> createMapper(Cursor cursor) {
        return new EpisodeCursor<>(cursor);
    }


    @Override
    public String getTableName() {
        return "episodes";
    }


    /**
     * DIRECT_STREAMING and the two track token columns are listed here and are also added by
     * onUpgrade for databases created before those versions.
     */
    @Override
    public List<Column> baseColumns() {
        List<Column> columns = new ArrayList<>();
        columns.add(EpisodeColumns.idColumn);
        columns.add(EpisodeColumns.titleColumn);
        columns.add(EpisodeColumns.descriptionColumn);
        columns.add(EpisodeColumns.availableColumn);
        columns.add(EpisodeColumns.releaseDateColumn);
        columns.add(EpisodeColumns.durationColumn);
        columns.add(EpisodeColumns.pictureColumn);
        columns.add(EpisodeColumns.linkColumn);
        columns.add(EpisodeColumns.shareColumn);
        columns.add(EpisodeColumns.md5OriginColumn);
        columns.add(EpisodeColumns.md5Of32Column);
        columns.add(EpisodeColumns.md5Of64Column);
        columns.add(EpisodeColumns.fileSize32Column);
        columns.add(EpisodeColumns.fileSize64Column);
        columns.add(EpisodeColumns.podcastIdColumn);
        columns.add(EpisodeColumns.podcastTitleColumn);
        columns.add(EpisodeColumns.typeColumn);
        columns.add(EpisodeColumns.externalUrlColumn);
        columns.add(EpisodeColumns.directStreamingColumn);
        columns.add(EpisodeColumns.trackTokenColumn);
        columns.add(EpisodeColumns.trackTokenExpirationColumn);
        return columns;
    }


    /**
     * Column definitions shared by fillValues, baseColumns and getIdColumn; only idColumn is built
     * through primaryKey.
     */
    public interface EpisodeColumns {
        Column idColumn = ToStringHelper.primaryKey("ID", "TEXT");
        Column titleColumn = new Column("TITLE", "TEXT");
        Column descriptionColumn = new Column("DESCRIPTION", "TEXT");
        Column availableColumn = new Column("AVAILABLE", "INTEGER");
        Column releaseDateColumn = new Column("RELEASE_DATE", "INTEGER");
        Column durationColumn = new Column("DURATION", "INTEGER");

        Column linkColumn = new Column("LINK", "TEXT");
        Column shareColumn = new Column("SHARE", "TEXT");
        Column pictureColumn = new Column("PICTURE", "TEXT");
        Column md5OriginColumn = new Column("MD5_ORIGIN", "TEXT");
        Column md5Of32Column = new Column("MD5_32", "TEXT");
        Column md5Of64Column = new Column("MD5_64", "TEXT");
        Column fileSize32Column = new Column("FILESIZE_32", "INTEGER");
        Column fileSize64Column = new Column("FILESIZE_64", "INTEGER");

        Column podcastIdColumn = new Column("PODCAST_ID", "TEXT");
        Column podcastTitleColumn = new Column("PODCAST_TITLE", "TEXT");

        Column typeColumn = new Column("TYPE", "TEXT");
        Column externalUrlColumn = new Column("EXTERNAL_URL", "TEXT");
        Column directStreamingColumn = new Column("DIRECT_STREAMING", "INTEGER");
        Column trackTokenColumn = new Column("TRACK_TOKEN", "TEXT");
        Column trackTokenExpirationColumn = new Column("TRACK_TOKEN_EXPIRATION_TIME_MILLIS", "INTEGER");
    }


    @Override
    public Column getIdColumn() {
        return EpisodeColumns.idColumn;
    }


    /**
     * The key is the single format argument of the episode endpoint path, so an episode's cache
     * key is its request path with the id filled in.
     */
    @Override
    public String keyOf(Object key) {
        return String.format(ApiEndpoint.episode.path, key);
    }


    /**
     * joinDao is upgraded first. The steps add up and each checks only the old version: from 28
     * all three columns are added, from 40 only the two token columns, and from 57 or later
     * nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
        joinDao.upgradeTable(db, oldVersion);
        if (oldVersion < 29) {
            addColumn(db, EpisodeColumns.directStreamingColumn);
        }
        if (oldVersion < 57) {
            addColumn(db, EpisodeColumns.trackTokenColumn);
            addColumn(db, EpisodeColumns.trackTokenExpirationColumn);
        }
    }
}
