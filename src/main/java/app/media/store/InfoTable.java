/*
 * Stores string settings as KEY/INFO pairs in the INFO table. KEY is a NOT NULL primary key, so
 * each key has at most one row. insertInfo and putValues write pairs, getValue and queryByKey read
 * one key's value, and deleteByKey and deleteKeys remove rows. InfoCursor turns rows into
 * StringPairEntity objects for callers such as PlaybackStore's settings lookup, which reads
 * through a content resolver cursor.
 */
package app.media.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import app.database.ColumnDef;
import app.database.CursorReader;
import app.database.QueryBuilder;
import app.database.TableDao;
import app.queue.db.AudioQueueDatabase;
import app.queue.model.StringPairEntity;
import app.util.AppHelpers;
import app.util2.StringUtils;

import java.util.Locale;

public class InfoTable extends TableDao<StringPairEntity, AudioQueueDatabase>
{
    public static final String TAG;
    
    public InfoTable(final AudioQueueDatabase audioQueueDatabase) {
        super(audioQueueDatabase, "INFO", InfoColumns.columns);
    }
    
    /**
     * Both columns are put into a two-slot ContentValues and written with the DAO's replace call.
     * The primary key on KEY keeps one row per key.
     */
    public long insertInfo(final String key, final String value) {
        final ContentValues contentValues = new ContentValues(2);
        putValues(contentValues, key, value, true);
        return this.replace(contentValues);
    }
    
    /**
     * Only the INFO column is requested, so index 0 of the first row is the value. A failed query
     * and a missing key both give null, and the cursor is closed in finally on every path that
     * opened one.
     */
    public String getValue(final String key) {
        final Cursor queryByKey = this.queryByKey(new String[] { InfoColumns.infoColumn.name }, key);
        if (queryByKey == null) {
            return null;
        }
        try {
            if (!queryByKey.moveToFirst()) {
                return null;
            }
            return queryByKey.getString(0);
        }
        finally {
            StringUtils.closeQuietly(queryByKey);
        }
    }
    
    public int deleteByKey(final String key) {
        return this.delete(String.format(Locale.US, "%s=?", InfoColumns.keyColumn.name), new String[] { key });
    }
    
    /**
     * One placeholder is emitted per key, with commas only between them, so three keys give "KEY
     * IN (?,?,?)" bound to the array. An empty array returns 0 without running a delete.
     */
    public int deleteKeys(final String... array) {
        int count = 0;
        if (array.length > 0) {
            final StringBuilder sb = new StringBuilder(InfoColumns.keyColumn.name);
            sb.append(" IN (");
            int first = 1;
            for (int i = 0; i < array.length; ++i) {
                if (first != 0) {
                    first = 0;
                }
                else {
                    sb.append(",");
                }
                sb.append("?");
            }
            count = 0 + this.delete(sb.append(")").toString(), array);
        }
        return count;
    }
    
    /**
     * Selects the requested columns for the row whose KEY equals the bound argument. An
     * SQLiteException yields null instead of propagating, so callers such as getValue must check
     * for null.
     */
    public Cursor queryByKey(final String[] array, final String key) {
        final SQLiteDatabase sqLiteDatabase = this.getReadableDb();
        Cursor query;
        try {
            final QueryBuilder queryBuilder = QueryBuilder.from(this, false);
            queryBuilder.columns = array;
            final String selection = String.format(Locale.US, "%s=?", InfoColumns.keyColumn.name);
            final String[] selectionArgs = { key };
            queryBuilder.where = selection;
            queryBuilder.whereArgs = selectionArgs;
            query = queryBuilder.query(sqLiteDatabase);
        }
        catch (SQLiteException ex) {
            final String tag = InfoTable.TAG;
            query = null;
        }
        return query;
    }
    
    public static void putValues(final ContentValues contentValues, final String key, final String value, final boolean b) {
        AppHelpers.putStringIfSet(contentValues, InfoColumns.keyColumn.name, key, b);
        AppHelpers.putStringIfSet(contentValues, InfoColumns.infoColumn.name, value, b);
    }
    
    public static CursorReader<StringPairEntity> newCursorFactory(final Cursor cursor) {
        return new InfoCursor(cursor);
    }
    
    static {
        TAG = "b";
    }
    
    /**
     * bindCursor resolves the two column indices from InfoColumns, and fillModel copies KEY and
     * INFO into the entity's key and value.
     */
    private static class InfoCursor extends CursorReader<StringPairEntity>
    {
        public int keyColumn;
        public int infoColumn;
        
        public InfoCursor(final Cursor cursor) {
            super(cursor);
        }
        
        @Override
        public void fillModel(final StringPairEntity stringPairEntity) {
            stringPairEntity.key = this.getString(this.keyColumn);
            stringPairEntity.value = this.getString(this.infoColumn);
        }
        
        @Override
        public void bindCursor(final Cursor cursor) {
            this.keyColumn = this.getColumnIndex(InfoColumns.keyColumn);
            this.infoColumn = this.getColumnIndex(InfoColumns.infoColumn);
        }
        
        @Override
        public StringPairEntity createModel() {
            return new StringPairEntity();
        }
    }
    
    public interface InfoColumns
    {
        public static final ColumnDef keyColumn = createKeyColumn();
        public static final ColumnDef infoColumn = new ColumnDef("INFO", "TEXT");
        public static final ColumnDef[] columns = { InfoTable.InfoColumns.keyColumn, InfoTable.InfoColumns.infoColumn };
        
        static ColumnDef createKeyColumn() {
            final ColumnDef columnDef = new ColumnDef("KEY", "TEXT");
            columnDef.notNull = true;
            columnDef.primaryKey = true;
            return columnDef;
        }
    }
}
