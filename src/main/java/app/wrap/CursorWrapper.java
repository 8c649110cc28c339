/*
 * Every Cursor call goes unchanged to the cursor held in the public field, and its result or
 * exception passes straight back. The wrapper keeps no state of its own. Because the field is
 * mutable, replacing it redirects every later call. Subclasses can override chosen methods and
 * inherit the rest.
 */
package app.wrap;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

// A wrapper around another Cursor that passes-on all its method calls to the wrapped object.
public class CursorWrapper implements Cursor {
    public CursorWrapper(Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * Public and not final. Reassigning it sends all later calls to the new cursor, and nothing is
     * closed on the old one.
     */
    public Cursor cursor;

    /**
     * Closing the wrapper closes the wrapped cursor. The wrapper holds nothing else to release.
     */
    public void close() {
        cursor.close();
    }

    public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
        cursor.copyStringToBuffer(columnIndex, buffer);
    }

    @Deprecated
    public void deactivate() {
        // Passes through the deprecated deactivate call, and the annotation carries the
        // interface's deprecation.
        cursor.deactivate();
    }

    public byte[] getBlob(int columnIndex) {
        return cursor.getBlob(columnIndex);
    }

    public int getColumnCount() {
        return cursor.getColumnCount();
    }

    public int getColumnIndex(String columnName) {
        return cursor.getColumnIndex(columnName);
    }

    /**
     * Under the Cursor contract, an unknown column throws IllegalArgumentException here, where
     * getColumnIndex returns -1.
     */
    public int getColumnIndexOrThrow(String columnName) {
        return cursor.getColumnIndexOrThrow(columnName);
    }

    public String getColumnName(int columnIndex) {
        return cursor.getColumnName(columnIndex);
    }

    public String[] getColumnNames() {
        return cursor.getColumnNames();
    }

    public int getCount() {
        return cursor.getCount();
    }

    public double getDouble(int columnIndex) {
        return cursor.getDouble(columnIndex);
    }

    public Bundle getExtras() {
        return cursor.getExtras();
    }

    public float getFloat(int columnIndex) {
        return cursor.getFloat(columnIndex);
    }

    public int getInt(int columnIndex) {
        return cursor.getInt(columnIndex);
    }

    public long getLong(int columnIndex) {
        return cursor.getLong(columnIndex);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public Uri getNotificationUri() {
        return cursor.getNotificationUri();
    }

    public int getPosition() {
        return cursor.getPosition();
    }

    public short getShort(int columnIndex) {
        return cursor.getShort(columnIndex);
    }

    public String getString(int columnIndex) {
        return cursor.getString(columnIndex);
    }

    public int getType(int columnIndex) {
        return cursor.getType(columnIndex);
    }

    /**
     * Reports the wrapped cursor's preference for onMove calls as is.
     */
    public boolean getWantsAllOnMoveCalls() {
        return cursor.getWantsAllOnMoveCalls();
    }

    public boolean isAfterLast() {
        return cursor.isAfterLast();
    }

    public boolean isBeforeFirst() {
        return cursor.isBeforeFirst();
    }

    public boolean isClosed() {
        return cursor.isClosed();
    }

    public boolean isFirst() {
        return cursor.isFirst();
    }

    public boolean isLast() {
        return cursor.isLast();
    }

    public boolean isNull(int columnIndex) {
        return cursor.isNull(columnIndex);
    }

    /**
     * Moves act on the wrapped cursor itself, so any other holder of that cursor sees the new
     * position.
     */
    public boolean move(int offset) {
        return cursor.move(offset);
    }

    public boolean moveToFirst() {
        return cursor.moveToFirst();
    }

    public boolean moveToLast() {
        return cursor.moveToLast();
    }

    public boolean moveToNext() {
        return cursor.moveToNext();
    }

    public boolean moveToPosition(int position) {
        return cursor.moveToPosition(position);
    }

    public boolean moveToPrevious() {
        return cursor.moveToPrevious();
    }

    /**
     * Observers attach to whichever cursor the field holds at the moment of the call.
     */
    public void registerContentObserver(ContentObserver observer) {
        cursor.registerContentObserver(observer);
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        cursor.registerDataSetObserver(observer);
    }

    @Deprecated
    public boolean requery() {
        // Forwards the deprecated requery call and returns the wrapped cursor's result.
        return cursor.requery();
    }

    /**
     * Exchanges out-of-band Bundle data with the wrapped cursor directly.
     */
    public Bundle respond(Bundle extras) {
        return cursor.respond(extras);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void setExtras(Bundle extras) {
        cursor.setExtras(extras);
    }

    public void setNotificationUri(ContentResolver cr, Uri uri) {
        // The URI is set on the wrapped cursor, so getNotificationUri reads back what was set
        // here.
        cursor.setNotificationUri(cr, uri);
    }

    public void unregisterContentObserver(ContentObserver observer) {
        cursor.unregisterContentObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        cursor.unregisterDataSetObserver(observer);
    }
}
