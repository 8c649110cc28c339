/*
 * Reads the current row of a database cursor into a new Lyrics. The constructor resolves the six
 * column positions once. Every create call reads them from whatever row the caller has moved the
 * cursor to.
 */
package app.data.model;

import android.database.Cursor;
import app.data.dao.LyricsTable;
import app.util.AppHelpers;

public class LyricsCursor<T extends Lyrics> implements Creator, LyricsModel {
    
    /**
     * Not final, so it can be swapped after construction, but the cached indices still describe
     * the first cursor's column layout.
     */
    public Cursor cursor;

    public int idIndex;
    public int textIndex;
    public int syncJsonIndex;
    public int copyrightsIndex;
    public int writersIndex;
    public int syncJsonTypeIndex;

    public LyricsCursor(final Cursor cursor) {
        this.cursor = cursor;
        idIndex = cursor.getColumnIndex(LyricsTable.LyricsColumns.idColumn.name);
        textIndex = cursor.getColumnIndex(LyricsTable.LyricsColumns.textColumn.name);
        syncJsonIndex = cursor.getColumnIndex(LyricsTable.LyricsColumns.syncJsonColumn.name);
        copyrightsIndex = cursor.getColumnIndex(LyricsTable.LyricsColumns.copyrightsColumn.name);
        writersIndex = cursor.getColumnIndex(LyricsTable.LyricsColumns.writersColumn.name);
        syncJsonTypeIndex = cursor.getColumnIndex(LyricsTable.LyricsColumns.syncJsonTypeColumn.name);
    }

    @Override
    public Object create() {
        final Lyrics lyrics = new Lyrics();
        lyrics.mId = AppHelpers.getStringOrNull(cursor, idIndex);
        lyrics.mText = AppHelpers.getStringOrNull(cursor, textIndex);
        lyrics.mSyncJson = AppHelpers.getStringOrNull(cursor, syncJsonIndex);
        lyrics.mCopyrights = AppHelpers.getStringOrNull(cursor, copyrightsIndex);
        lyrics.mWriters = AppHelpers.getStringOrNull(cursor, writersIndex);
        // The one numeric column, read through the integer helper rather than the string one.
        lyrics.mSyncJsonType = AppHelpers.getIntegerValue(cursor, syncJsonTypeIndex);
        return lyrics;
    }
}
