/*
 * Turns the row under a cursor into an AppNotification. The constructor resolves each column's
 * index by name once, and create reads the current row through those indexes, so the caller moves
 * the cursor and calls create once per row. Text fields, including the JSON ones, come back as
 * strings, date as a Long, and the three flags through getBooleanValue.
 */
package app.data.model;

import android.database.Cursor;

import app.data.dao.AppNotificationDao.AppNotificationColumns;

import static app.util.AppHelpers.getBooleanValue;
import static app.util.AppHelpers.getLongValueOrNull;
import static app.util.AppHelpers.getStringOrNull;

/**
 * Reads an AppNotification from the row the cursor stands on; column indexes are looked up once.
 */
public class AppNotificationCursor<T extends AppNotification> implements Creator<T> {
    /**
     * The cursor is held rather than copied, so create reads whichever row it stands on at call
     * time; moving it between calls is the caller's job.
     */
    public final Cursor cursor;
    public final int idIndex;
    public final int typeIndex;
    public final int titleIndex;
    public final int subtitleIndex;
    public final int actorsIndex;
    public final int attachmentsIndex;
    public final int actionsIndex;
    public final int urlIndex;
    public final int themeIndex;
    public final int dateIndex;
    public final int readIndex;
    public final int pinnedIndex;
    public final int dismissedIndex;

    public AppNotificationCursor(Cursor cursor) {
        this.cursor = cursor;
        // Indexes are found by name once here, so create does no name lookups per row; the query's
        // columns must stay the same for the life of this object.
        idIndex = cursor.getColumnIndex(AppNotificationColumns.idColumn.name);
        typeIndex = cursor.getColumnIndex(AppNotificationColumns.typeColumn.name);
        titleIndex = cursor.getColumnIndex(AppNotificationColumns.titleColumn.name);
        subtitleIndex = cursor.getColumnIndex(AppNotificationColumns.subtitleColumn.name);
        actorsIndex = cursor.getColumnIndex(AppNotificationColumns.actorsColumn.name);
        attachmentsIndex = cursor.getColumnIndex(AppNotificationColumns.attachmentsColumn.name);
        actionsIndex = cursor.getColumnIndex(AppNotificationColumns.actionsColumn.name);
        urlIndex = cursor.getColumnIndex(AppNotificationColumns.urlColumn.name);
        themeIndex = cursor.getColumnIndex(AppNotificationColumns.themeColumn.name);
        dateIndex = cursor.getColumnIndex(AppNotificationColumns.dateColumn.name);
        readIndex = cursor.getColumnIndex(AppNotificationColumns.readColumn.name);
        pinnedIndex = cursor.getColumnIndex(AppNotificationColumns.pinnedColumn.name);
        dismissedIndex = cursor.getColumnIndex(AppNotificationColumns.dismissedColumn.name);
    }

    @Override
    public T create() {
        // A new instance is made on each call, so notifications already returned are not changed
        // when the cursor moves on.
        AppNotification notification = new AppNotification();
        notification.id = getStringOrNull(cursor, idIndex);
        notification.type = getStringOrNull(cursor, typeIndex);
        notification.title = getStringOrNull(cursor, titleIndex);
        notification.subtitle = getStringOrNull(cursor, subtitleIndex);
        notification.actors = getStringOrNull(cursor, actorsIndex);
        notification.attachments = getStringOrNull(cursor, attachmentsIndex);
        notification.actions = getStringOrNull(cursor, actionsIndex);
        notification.url = getStringOrNull(cursor, urlIndex);
        notification.theme = getStringOrNull(cursor, themeIndex);
        notification.date = getLongValueOrNull(cursor, dateIndex);
        // The three flags go through getBooleanValue, while every other field uses an OrNull
        // reader.
        notification.read = getBooleanValue(cursor, readIndex);
        notification.pinned = getBooleanValue(cursor, pinnedIndex);
        notification.dismissed = getBooleanValue(cursor, dismissedIndex);
        return (T) notification;
    }
}
