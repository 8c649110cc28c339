package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.api.url.ApiEndpoint;
import app.data.model.Creator;
import app.data.model.Lyrics;
import app.data.model.LyricsCursor;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.util.ToStringHelper;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.List;

public class LyricsTable extends CacheDao {

    public LyricsTable(final AppDatabase database, final CacheEntryDao joinDao) {
        super(database, joinDao);
    }

    @Override
    public void fillValues(final ContentValues values, final Object oo, boolean overwrite) {
        // The cast is unchecked, so only Lyrics objects may be passed; all six values go through a
        // helper chosen by the field's type, string or integer.
        final Lyrics entity = (Lyrics)oo;
        AppHelpers.putStringIfSet(values, LyricsColumns.idColumn.name, entity.mId, overwrite);
        AppHelpers.putStringIfSet(values, LyricsColumns.textColumn.name, entity.mText, overwrite);
        AppHelpers.putStringIfSet(values, LyricsColumns.syncJsonColumn.name, entity.mSyncJson, overwrite);
        AppHelpers.putStringIfSet(values, LyricsColumns.copyrightsColumn.name, entity.mCopyrights, overwrite);
        AppHelpers.putStringIfSet(values, LyricsColumns.writersColumn.name, entity.mWriters, overwrite);
        AppHelpers.putIntegerIfSet(values, LyricsColumns.syncJsonTypeColumn.name, entity.mSyncJsonType, overwrite);
    }

    @Override
    public Creator<Lyrics> createMapper(final Cursor cursor) {
        return new LyricsCursor<>(cursor);
    }

    @Override
    public String keyOf(final Object id) {
        // String.format places the id where the endpoint path has its format specifier, giving the
        // cache key for this lyrics entry.
        return String.format(ApiEndpoint.lyrics.path, id);
    }

    @Override
    public List<Column> baseColumns() {
        // Same members and order as LyricsColumns, with the ID primary key first.
        final List<Column> fields = new ArrayList<Column>();
        fields.add(LyricsColumns.idColumn);
        fields.add(LyricsColumns.textColumn);
        fields.add(LyricsColumns.syncJsonColumn);
        fields.add(LyricsColumns.copyrightsColumn);
        fields.add(LyricsColumns.writersColumn);
        fields.add(LyricsColumns.syncJsonTypeColumn);
        return fields;
    }

    @Override
    public Column getIdColumn() {
        return LyricsColumns.idColumn;
    }

    @Override
    public Object getId(final Object oo) {
        return ((Lyrics)oo).mId;
    }

    @Override
    public String getTableName() {
        return "lyrics";
    }

    @Override
    public void onUpgrade(final SQLiteDatabase database, final int toVersion) {
        // The join table is upgraded first on every call. Below version 4 the lyrics table is
        // dropped and recreated from baseColumns, discarding every cached lyrics row rather than
        // altering columns.
        joinDao.upgradeTable(database, toVersion);
        if(toVersion < 4) {
            dropTable(database);
            createTable(database);
        }
    }

    public interface LyricsColumns {
        /**
         * Built by primaryKey, so the table is keyed on mId, which getId and getIdColumn expose to
         * the shared DAO.
         */
        Column idColumn = ToStringHelper.primaryKey("ID", "TEXT");
        Column textColumn = new Column("TEXT", "TEXT");
        Column syncJsonColumn = new Column("SYNCJSON", "TEXT");
        Column copyrightsColumn = new Column("COPYRIGHTS", "TEXT");
        Column writersColumn = new Column("WRITERS", "TEXT");
        Column syncJsonTypeColumn = new Column("SYNCJSON_TYPE", "INTEGER");
    }
}
