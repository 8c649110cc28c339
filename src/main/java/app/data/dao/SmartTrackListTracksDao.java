/*
 * Stores the tracks of smart track lists in the tracksForSmartTrackList table. Each row holds a
 * track ID, a text payload and the owning smart track list ID, which is also the link column.
 * fillValues, baseColumns and SmartTrackListColumns describe the same three columns. For databases
 * below version 47, both upgrade hooks refill tables from older data: onUpgradeTable rebuilds the
 * link table from tracksCache entries whose key starts with /smarttracklist/, and onUpgrade
 * rebuilds the base table by joining the join DAO's cache table with tracks.
 */
package app.data.dao;

import app.util.ToStringHelper;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.model.AlbumRowMapper;
import app.data.model.Creator;
import app.data.model.Track;
import app.data.model.TrackForSmartTrackList;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.util.AppHelpers;
import app.util2.StringUtils;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.List;

public class SmartTrackListTracksDao extends LinkCacheDao<Track, TrackForSmartTrackList, String, String> {

    public SmartTrackListTracksDao(AppDatabase appDatabase, CacheDao trackDao, CacheEntryDao cacheEntryDao) {
        super(appDatabase, trackDao, cacheEntryDao);
    }

    @Override
    public void fillValues(ContentValues dest, TrackForSmartTrackList src, boolean withNulls) {
        // Writes the same three columns that baseColumns lists, each under its column name, and
        // passes withNulls through unchanged.
        AppHelpers.putStringIfSet(dest, SmartTrackListColumns.idColumn.name, src.id, withNulls);
        AppHelpers.putStringIfSet(dest, SmartTrackListColumns.payloadColumn.name, src.getPayload(), withNulls);
        AppHelpers.putStringIfSet(dest, SmartTrackListColumns.smartTrackListIdColumn.name, src.getSmartTrackListId(), withNulls);
    }

    @Override
    public Creator<TrackForSmartTrackList> createMapper(Cursor cursor) {
        return new AlbumRowMapper(cursor);
    }

    @Override
    public Column getIdColumn() {
        return SmartTrackListColumns.idColumn;
    }

    @Override
    public String getLinkId(TrackForSmartTrackList instance) {
        // Groups each row under its smart track list ID, the same value that fillValues writes to
        // SMARTTRACKLIST_ID.
        return instance.getSmartTrackListId();
    }

    @Override
    public List<Column> baseColumns() {
        // The initial capacity of 3 matches the three columns listed below and written by
        // fillValues.
        List<Column> tableColumns = new ArrayList<>(3);
        tableColumns.add(SmartTrackListColumns.idColumn);
        tableColumns.add(SmartTrackListColumns.payloadColumn);
        tableColumns.add(SmartTrackListColumns.smartTrackListIdColumn);
        return tableColumns;
    }

    @Override
    public Column getLinkColumn() {
        return SmartTrackListColumns.smartTrackListIdColumn;
    }

    @Override
    public void onUpgradeTable(LinkedItemTable linkTable, SQLiteDatabase database, int oldVersion) {
        // For example, oldVersion 46 rebuilds the link table, while 47 or later leaves it
        // untouched.
        if(oldVersion < 47) {
            SmartTrackListCursorReader reader = new SmartTrackListCursorReader(database, linkTable);
            String matchQuery = "select * from tracksCache where CACHE_KEY like '/smarttracklist/%'";
            Cursor reqResponse = reader.database.rawQuery(matchQuery, null);
            // Column positions are stored on the reader before any row is read; getColumnIndex
            // yields -1 if the query result lacks a column.
            reader.countColumn = reqResponse.getColumnIndex(CacheEntryDao2.CacheEntryColumns.indexOrderColumn.name);
            reader.uriColumn = reqResponse.getColumnIndex(CacheEntryDao2.CacheEntryColumns.cacheKeyColumn.name);
            reader.titleColumn = reqResponse.getColumnIndex(CacheEntryDao2.CacheEntryColumns.targetIdColumn.name);
            Object[] objArr = {reqResponse.getCount()};
            try {
                // rebuild the link table from the cached smart tracklist entries
                reader.linkTable.dropTable(reader.database);
                // Drop runs before create, so the table ends up empty even when no cached entry
                // matches.
                reader.linkTable.createTable(reader.database);
                // moveToFirst returns false for an empty result, so readEntries only starts once
                // the first row is positioned.
                if (reqResponse.moveToFirst()) {
                    reader.readEntries(reqResponse);
                    Object[] objArr2 = new Object[2];
                    objArr2[0] = reqResponse.getCount();
                    objArr2[1] = reader.linkTable.cacheTableName;
                }
            } finally {
                // Closing in finally frees the cursor even if dropping, creating or reading
                // throws.
                StringUtils.closeQuietly(reqResponse);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion) {
        // Runs before the join below, which reads from joinDao.cacheTableName.
        joinDao.upgradeTable(database, oldVersion);
        // Same version gate as onUpgradeTable, so the link table and the base table are rebuilt in
        // the same upgrade.
        if(oldVersion < 47) {
            //join the cache entries with the tracks table to rebuild the TrackForSmartTrackList rows
            String q = "select * from " + joinDao.cacheTableName + " ece inner join tracks T on ece." + CacheEntryDao2.CacheEntryColumns.targetIdColumn.name + "=T." + getIdColumn().name;
            // The inner join pairs each cache entry's target ID with the ID of a row in tracks, so
            // entries without a matching track are left out.
            Cursor cursor = database.rawQuery(q, null);
            int relationsIdColumn = cursor.getColumnIndex(LinkedItemTable.LinkedItemColumns.targetId.name);
            int statusIsLightColumn = cursor.getColumnIndex(CacheDao.Columns.statusIsLight.name);
            Creator<TrackForSmartTrackList> cursorReader = createMapper(cursor);
            Object[] objArr = {cursor.getCount()};
            try {
                // The base table is dropped and recreated before any insert, so afterwards it
                // holds only rows from this join.
                dropBaseTable(database);
                createTableOnly(database);
                if (cursor.moveToFirst()) {
                    do {
                        // create() is called once per row, while the cursor points at that row.
                        TrackForSmartTrackList item = cursorReader.create();
                        ContentValues values = new ContentValues();
                        // withNulls is true here, so fillValues is asked to include unset fields
                        // as well.
                        fillValues(values, item, true);
                        // The status flag is copied from the joined row, with 1 passed as the
                        // default.
                        values.put(CacheDao.Columns.statusIsLight.name, AppHelpers.getIntOrDefault(cursor, statusIsLightColumn, 1));
                        //the link column comes from the joined cache entry
                        values.put(getLinkColumn().name, cursor.getString(relationsIdColumn));
                        insertValues(values, 5, database);
                    } while (cursor.moveToNext());
                    Object[] objArr2 = new Object[2];
                    objArr2[0] = cursor.getCount();
                    objArr2[1] = getTableName();
                }
            } finally {
                // The cursor is closed even when the rebuild throws partway through.
                StringUtils.closeQuietly(cursor);
            }
        }
    }

    @Override
    public String getTableName() {
        return "tracksForSmartTrackList";
    }

    public interface SmartTrackListColumns {
        Column idColumn = ToStringHelper.primaryKey("ID", "TEXT");
        Column payloadColumn = new Column("PAYLOAD", "TEXT");
        Column smartTrackListIdColumn = ToStringHelper.primaryKey("SMARTTRACKLIST_ID", "TEXT");
    }
}
