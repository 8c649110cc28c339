/*
 * Gives the notification cache table its columns, its id and its upgrade steps on top of CacheDao.
 * CacheDao calls keyOf to name an entry, fillValues to turn a notification into a row and
 * createMapper to read rows back through AppNotificationCursor. getAlias names the user's
 * notification list under the configured table name. onUpgrade first upgrades the join table, then
 * rebuilds this table when the stored schema is old enough.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.api.url.ApiEndpoint;
import app.util.ToStringHelper;
import app.data.model.AppNotification;
import app.data.model.AppNotificationCursor;
import app.data.model.Creator;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own; the database handle, the cache entry DAO and joinDao all come from
 * CacheDao.
 */
public class AppNotificationDao extends CacheDao {

    public AppNotificationDao(AppDatabase db, CacheEntryDao cacheEntries) {
        super(db, cacheEntries);
    }

    @Override
    public Creator<AppNotification> createMapper(Cursor cursor) {
        return new AppNotificationCursor<>(cursor);
    }

    /**
     * The id passed in fills the placeholder of the notification endpoint path, so the cache key
     * for a notification is that formatted path.
     */
    @Override
    public String keyOf(Object o) {
        return String.format(ApiEndpoint.notification.path, o);
    }

    /**
     * A fresh list is built on each call, so a caller may change it without touching later
     * results. It holds every column declared in AppNotificationColumns.
     */
    @Override
    public List<Column> baseColumns() {
        List<Column> columns = new ArrayList<>();
        columns.add(AppNotificationColumns.idColumn);
        columns.add(AppNotificationColumns.typeColumn);
        columns.add(AppNotificationColumns.titleColumn);
        columns.add(AppNotificationColumns.subtitleColumn);
        columns.add(AppNotificationColumns.actorsColumn);
        columns.add(AppNotificationColumns.attachmentsColumn);
        columns.add(AppNotificationColumns.actionsColumn);
        columns.add(AppNotificationColumns.urlColumn);
        columns.add(AppNotificationColumns.themeColumn);
        columns.add(AppNotificationColumns.dateColumn);
        columns.add(AppNotificationColumns.readColumn);
        columns.add(AppNotificationColumns.pinnedColumn);
        columns.add(AppNotificationColumns.dismissedColumn);
        return columns;
    }

    /**
     * The user notifications path is formatted with the configured table name rather than a user
     * id, giving the alias that the user's notification list is stored under.
     */
    @Override
    public String getAlias() {
        return String.format(ApiEndpoint.userNotifications.path, getConfigTableName());
    }

    @Override
    public Column getIdColumn() {
        return AppNotificationColumns.idColumn;
    }

    /**
     * The cast fails with ClassCastException for anything that is not an AppNotification.
     */
    @Override
    public Object getId(Object notification) {
        return ((AppNotification) notification).id;
    }

    /**
     * Each field goes to the put*IfSet helper that matches its Java type, together with
     * includesJson, so the helper decides whether that field gets a value in cv. The string fields
     * use the string helper, date uses the long helper and the read, pinned and dismissed flags
     * use the boolean helper.
     */
    @Override
    public void fillValues(ContentValues cv, Object o, boolean includesJson) {
        AppNotification object = (AppNotification) o;
        AppHelpers.putStringIfSet(cv, AppNotificationColumns.idColumn.name, object.id, includesJson);
        AppHelpers.putStringIfSet(cv, AppNotificationColumns.typeColumn.name, object.type, includesJson);
        AppHelpers.putStringIfSet(cv, AppNotificationColumns.titleColumn.name, object.title, includesJson);
        AppHelpers.putStringIfSet(cv, AppNotificationColumns.subtitleColumn.name, object.subtitle, includesJson);
        AppHelpers.putStringIfSet(cv, AppNotificationColumns.actorsColumn.name, object.actors, includesJson);
        AppHelpers.putStringIfSet(cv, AppNotificationColumns.attachmentsColumn.name, object.attachments, includesJson);
        AppHelpers.putStringIfSet(cv, AppNotificationColumns.actionsColumn.name, object.actions, includesJson);
        AppHelpers.putStringIfSet(cv, AppNotificationColumns.themeColumn.name, object.theme, includesJson);
        AppHelpers.putStringIfSet(cv, AppNotificationColumns.urlColumn.name, object.url, includesJson);
        AppHelpers.putLongIfSet(cv, AppNotificationColumns.dateColumn.name, object.date, includesJson);
        AppHelpers.putBooleanIfSet(cv, AppNotificationColumns.readColumn.name, object.read, includesJson);
        AppHelpers.putBooleanIfSet(cv, AppNotificationColumns.pinnedColumn.name, object.pinned, includesJson);
        AppHelpers.putBooleanIfSet(cv, AppNotificationColumns.dismissedColumn.name, object.dismissed, includesJson);
    }

    /**
     * The join table is upgraded first, whatever the version. Only then is this table dropped and
     * recreated for stores older than version 19, which throws away every cached notification row.
     * For example, oldVersion 18 rebuilds the table, while oldVersion 19 or higher only runs the
     * join table upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
        joinDao.upgradeTable(db, oldVersion);

        if (oldVersion < 19) {
            dropTable(db);
            createTable(db);
        }
    }

    @Override
    public String getTableName() {
        return "appnotifications";
    }

    /**
     * Interface fields are implicitly public static final, so these Column objects are shared by
     * every DAO instance.
     */
    public interface AppNotificationColumns {
        /**
         * The ID column is built through the primaryKey helper; every other column is a plain
         * Column.
         */
        Column idColumn = ToStringHelper.primaryKey("ID", "TEXT");
        Column typeColumn = new Column("TYPE", "TEXT");
        Column titleColumn = new Column("TITLE_TEXT", "TEXT");
        Column subtitleColumn = new Column("SUBTITLE", "TEXT");
        Column actorsColumn = new Column("ACTORS", "TEXT");
        Column attachmentsColumn = new Column("ATTACHMENTS", "TEXT");
        Column actionsColumn = new Column("ACTIONS", "TEXT");
        Column themeColumn = new Column("THEME", "TEXT");
        Column urlColumn = new Column("URL", "TEXT");
        Column dateColumn = new Column("DATE", "TEXT");
        Column readColumn = new Column("READ", "INTEGER");
        Column pinnedColumn = new Column("PINNED", "INTEGER");
        Column dismissedColumn = new Column("DISMISSED", "INTEGER");
    }

}
