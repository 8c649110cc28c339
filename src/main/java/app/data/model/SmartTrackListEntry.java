/*
 * Stores smart track lists in a local table named smartTrackLists. It subclasses the library model
 * SmartTrackList, keeping concrete fields behind its accessor methods. It also describes the
 * table's columns and migrations through a DaoDelegate, and reads rows back with
 * SmartTrackListCursor. writeValues reads any SmartTrackList only through its accessors, so
 * instances of other SmartTrackList types can be stored as well. Rows are keyed by the text
 * unique_id column, whose value getKey takes from uniqueId(), and all ten values travel as strings
 * in both directions.
 */
package app.data.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.dao.AbstractDao;
import app.data.dao.BaseDao;
import app.database.core.Column;
import app.util.ToStringHelper;
import app.util.AppHelpers;

import com.garlemex.core.coredata.models.SmartTrackList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmartTrackListEntry extends SmartTrackList {

    public static interface SmartTrackListColumns {
        /**
         * Only uniqueId is built through the helper that makes it the primary key; the other
         * columns are plain TEXT columns.
         */
        static Column uniqueIdColumn = ToStringHelper.primaryKey("unique_id", "TEXT");
        static Column idColumn = new Column("id", "TEXT");
        static Column methodColumn = new Column("method", "TEXT");
        static Column titleColumn = new Column("title", "TEXT");
        static Column subtitleColumn = new Column("subtitle", "TEXT");
        static Column picturesJsonColumn = new Column("picturesJson", "TEXT");
        static Column clusterNumberColumn = new Column("clusterNumber", "TEXT");
        static Column contextVersionColumn = new Column("contextVersion", "TEXT");
        static Column configVersionColumn = new Column("configVersion", "TEXT");
        static Column labelColumn = new Column("label", "TEXT");
    }

    /**
     * This array order is what getColumns gives the DAO, and it matches the constructor's
     * parameter order. A new column has to go here, in the interface, in writeValues, in the
     * cursor and in upgrade.
     */
    public static final Column[] columns = new Column[]{SmartTrackListColumns.uniqueIdColumn, SmartTrackListColumns.idColumn, SmartTrackListColumns.methodColumn, SmartTrackListColumns.titleColumn, SmartTrackListColumns.subtitleColumn, SmartTrackListColumns.picturesJsonColumn, SmartTrackListColumns.clusterNumberColumn, SmartTrackListColumns.contextVersionColumn, SmartTrackListColumns.configVersionColumn, SmartTrackListColumns.labelColumn};

    public static final SmartTrackListTable descriptor = new SmartTrackListTable();

    /**
     * Holds no state; the single shared instance is descriptor.
     */
    public static class SmartTrackListTable implements BaseDao.DaoDelegate {

        @Override
        public Column getKeyColumn() {
            return SmartTrackListColumns.uniqueIdColumn;
        }

        @Override
        public Object getKey(Object object) {
            // Reads the key through the accessor, so any SmartTrackList works, not only this
            // subclass. Any other object fails the cast with ClassCastException.
            return ((SmartTrackList) object).uniqueId();
        }

        @Override
        public void upgrade(SQLiteDatabase device, int oldVersion, AbstractDao dao) {
            SmartTrackListEntry.upgrade(oldVersion, device, dao);
        }

        @Override
        public List<Column> getColumns() {
            // Copies the columns into a new list on each call, so the static array cannot be
            // changed through the result.
            return new ArrayList<>(Arrays.asList(columns));
        }

        @Override
        public String getTableName() {
            return "smartTrackLists";
        }

        @Override
        public void bindValues(ContentValues cv, Object entity, boolean isUpdate) {
            // The cast is to SmartTrackList rather than to this class, which matches the parameter
            // type of writeValues.
            SmartTrackListEntry.writeValues(cv, (SmartTrackList) entity, isUpdate);
        }

        @Override
        public CursorReader newEntityCursor(Cursor cursor) {
            return new SmartTrackListCursor(cursor);
        }
    }

    /**
     * The fields are public and mutable, and the accessor overrides below simply return them.
     */
    public String uniqueId;

    public String id;

    public String method;

    public String title;

    public String subtitle;

    public String picturesJson;

    public String clusterNumber;

    public String contextVersion;

    public String configVersion;

    public String label;

    /**
     * Takes ten string arguments in column order. SmartTrackListCursor depends on this order when
     * it reads a row, so swapping two parameters would silently swap the stored values.
     */
    public SmartTrackListEntry(String uniqueId, String id, String method, String title, String subtitle, String picturesJson, String clusterNumber, String contextVersion, String configVersion, String label) {
        this.uniqueId = uniqueId;
        this.id = id;
        this.method = method;
        this.title = title;
        this.subtitle = subtitle;
        this.picturesJson = picturesJson;
        this.clusterNumber = clusterNumber;
        this.contextVersion = contextVersion;
        this.configVersion = configVersion;
        this.label = label;
    }

    /**
     * Puts all ten columns, unique_id included, taking each value from its accessor; isUpdate is
     * forwarded unchanged to every put helper.
     */
    public static void writeValues(ContentValues cv, SmartTrackList entity, boolean isUpdate) {
        AppHelpers.putStringIfSet(cv, SmartTrackListColumns.uniqueIdColumn.name, entity.uniqueId(), isUpdate);
        AppHelpers.putStringIfSet(cv, SmartTrackListColumns.idColumn.name, entity.id(), isUpdate);
        AppHelpers.putStringIfSet(cv, SmartTrackListColumns.methodColumn.name, entity.method(), isUpdate);
        AppHelpers.putStringIfSet(cv, SmartTrackListColumns.titleColumn.name, entity.title(), isUpdate);
        AppHelpers.putStringIfSet(cv, SmartTrackListColumns.subtitleColumn.name, entity.subtitle(), isUpdate);
        AppHelpers.putStringIfSet(cv, SmartTrackListColumns.picturesJsonColumn.name, entity.picturesJson(), isUpdate);
        AppHelpers.putStringIfSet(cv, SmartTrackListColumns.clusterNumberColumn.name, entity.clusterNumber(), isUpdate);
        AppHelpers.putStringIfSet(cv, SmartTrackListColumns.contextVersionColumn.name, entity.contextVersion(), isUpdate);
        AppHelpers.putStringIfSet(cv, SmartTrackListColumns.configVersionColumn.name, entity.configVersion(), isUpdate);
        AppHelpers.putStringIfSet(cv, SmartTrackListColumns.labelColumn.name, entity.label(), isUpdate);
    }

    @Override
    public String clusterNumber() {
        return this.clusterNumber;
    }

    @Override
    public String configVersion() {
        return this.configVersion;
    }

    @Override
    public String contextVersion() {
        return this.contextVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Accepts any SmartTrackList, not only SmartTrackListEntry, and compares this object's
        // fields against the other object's accessor values.
        if (!(o instanceof SmartTrackList)) {
            return false;
        }

        // Each check is null-aware: both null counts as equal and one null as unequal. The first
        // field that differs returns false.
        if (this.uniqueId != null ? !this.uniqueId.equals(((SmartTrackList) o).uniqueId()) : ((SmartTrackList) o).uniqueId() != null) {
            return false;
        }
        if (this.id != null ? !this.id.equals(((SmartTrackList) o).id()) : ((SmartTrackList) o).id() != null) {
            return false;
        }
        if (this.method != null ? !this.method.equals(((SmartTrackList) o).method()) : ((SmartTrackList) o).method() != null) {
            return false;
        }
        if (this.title != null ? !this.title.equals(((SmartTrackList) o).title()) : ((SmartTrackList) o).title() != null) {
            return false;
        }
        if (this.subtitle != null ? !this.subtitle.equals(((SmartTrackList) o).subtitle()) : ((SmartTrackList) o).subtitle() != null) {
            return false;
        }
        if (this.picturesJson != null ? !this.picturesJson.equals(((SmartTrackList) o).picturesJson()) : ((SmartTrackList) o).picturesJson() != null) {
            return false;
        }
        if (this.clusterNumber != null ? !this.clusterNumber.equals(((SmartTrackList) o).clusterNumber()) : ((SmartTrackList) o).clusterNumber() != null) {
            return false;
        }
        if (this.contextVersion != null ? !this.contextVersion.equals(((SmartTrackList) o).contextVersion()) : ((SmartTrackList) o).contextVersion() != null) {
            return false;
        }
        if (this.configVersion != null ? !this.configVersion.equals(((SmartTrackList) o).configVersion()) : ((SmartTrackList) o).configVersion() != null) {
            return false;
        }
        if (this.label != null ? !this.label.equals(((SmartTrackList) o).label()) : ((SmartTrackList) o).label() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same ten fields that equals compares, in column order, each step as 31
        // times the previous value plus the field's hash, with null counting as 0. For example,
        // with only uniqueId set, the result is uniqueId.hashCode() times 31 to the ninth power,
        // in int arithmetic that may overflow.
        int hashCode = 0;
        hashCode = 31 * hashCode + (this.uniqueId != null ? this.uniqueId.hashCode() : 0);
        hashCode = 31 * hashCode + (this.id != null ? this.id.hashCode() : 0);
        hashCode = 31 * hashCode + (this.method != null ? this.method.hashCode() : 0);
        hashCode = 31 * hashCode + (this.title != null ? this.title.hashCode() : 0);
        hashCode = 31 * hashCode + (this.subtitle != null ? this.subtitle.hashCode() : 0);
        hashCode = 31 * hashCode + (this.picturesJson != null ? this.picturesJson.hashCode() : 0);
        hashCode = 31 * hashCode + (this.clusterNumber != null ? this.clusterNumber.hashCode() : 0);
        hashCode = 31 * hashCode + (this.contextVersion != null ? this.contextVersion.hashCode() : 0);
        hashCode = 31 * hashCode + (this.configVersion != null ? this.configVersion.hashCode() : 0);
        hashCode = 31 * hashCode + (this.label != null ? this.label.hashCode() : 0);
        return hashCode;
    }

    @Override
    public String id() {
        return this.id;
    }

    @Override
    public String label() {
        return this.label;
    }

    @Override
    public String method() {
        return this.method;
    }

    @Override
    public String picturesJson() {
        return this.picturesJson;
    }

    @Override
    public String subtitle() {
        return this.subtitle;
    }

    @Override
    public String title() {
        return this.title;
    }

    @Override
    public String toString() {
        // The label reads SmartTrackList, the parent's name, and every field, the last one
        // included, is followed by a comma.
        StringBuilder sb = new StringBuilder("SmartTrackList {");
        sb.append("uniqueId=").append(this.uniqueId).append(",");
        sb.append("id=").append(this.id).append(",");
        sb.append("method=").append(this.method).append(",");
        sb.append("title=").append(this.title).append(",");
        sb.append("subtitle=").append(this.subtitle).append(",");
        sb.append("picturesJson=").append(this.picturesJson).append(",");
        sb.append("clusterNumber=").append(this.clusterNumber).append(",");
        sb.append("contextVersion=").append(this.contextVersion).append(",");
        sb.append("configVersion=").append(this.configVersion).append(",");
        sb.append("label=").append(this.label).append(",");
        sb.append("}");
        return sb.toString();
    }

    @Override
    public String uniqueId() {
        return this.uniqueId;
    }

    /**
     * Migrates from the schema version the database had. Below 34, the table is dropped and
     * rebuilt with all current columns, and the method returns. Otherwise any missing columns are
     * added. For example, oldVersion 36 adds clusterNumber, contextVersion, configVersion and
     * label; 40 adds configVersion and label; 45 adds only label; 46 or higher changes nothing.
     */
    public static void upgrade(int oldVersion, SQLiteDatabase device, AbstractDao dao) {
        if (oldVersion < 34) {
            dao.dropTable(device);
            dao.createTable(device);
            // Returning here keeps the later addColumn calls away from columns the fresh table
            // already has.
            return;
        }
        if (oldVersion < 37) {
            dao.addColumn(device, SmartTrackListColumns.clusterNumberColumn);
        }
        // Uses the same bound as the previous check, so clusterNumber and contextVersion are
        // always added together for any version from 34 to 36.
        if (oldVersion < 37) {
            dao.addColumn(device, SmartTrackListColumns.contextVersionColumn);
        }
        if (oldVersion < 44) {
            dao.addColumn(device, SmartTrackListColumns.configVersionColumn);
        }
        if (oldVersion < 46) {
            dao.addColumn(device, SmartTrackListColumns.labelColumn);
        }
    }

    /**
     * read does not use the type parameter; it always returns a SmartTrackListEntry typed as
     * Object.
     */
    public static class SmartTrackListCursor<T extends SmartTrackList> implements CursorReader {

        public final Cursor cursor;
        public final int uniqueIdIndex;
        public final int idIndex;
        public final int methodIndex;
        public final int titleIndex;
        public final int subtitleIndex;
        public final int picturesJsonIndex;
        public final int clusterNumberIndex;
        public final int contextVersionIndex;
        public final int configVersionIndex;
        public final int labelIndex;

        /**
         * Looks each column up by name once. A column missing from the query gives -1, which is
         * kept and later passed to the helpers.
         */
        public SmartTrackListCursor(Cursor cursor) {
            this.cursor = cursor;
            this.uniqueIdIndex = cursor.getColumnIndex(SmartTrackListColumns.uniqueIdColumn.name);
            this.idIndex = cursor.getColumnIndex(SmartTrackListColumns.idColumn.name);
            this.methodIndex = cursor.getColumnIndex(SmartTrackListColumns.methodColumn.name);
            this.titleIndex = cursor.getColumnIndex(SmartTrackListColumns.titleColumn.name);
            this.subtitleIndex = cursor.getColumnIndex(SmartTrackListColumns.subtitleColumn.name);
            this.picturesJsonIndex = cursor.getColumnIndex(SmartTrackListColumns.picturesJsonColumn.name);
            this.clusterNumberIndex = cursor.getColumnIndex(SmartTrackListColumns.clusterNumberColumn.name);
            this.contextVersionIndex = cursor.getColumnIndex(SmartTrackListColumns.contextVersionColumn.name);
            this.configVersionIndex = cursor.getColumnIndex(SmartTrackListColumns.configVersionColumn.name);
            this.labelIndex = cursor.getColumnIndex(SmartTrackListColumns.labelColumn.name);

        }

        @Override
        public Object read() {
            // Creates a new SmartTrackListEntry from the cursor's current row, so the caller must
            // position the cursor first. The arguments follow the constructor order, from uniqueId
            // to label.
            return new SmartTrackListEntry(
                    AppHelpers.getStringOrNull(this.cursor, this.uniqueIdIndex), AppHelpers.getStringOrNull(this.cursor, this.idIndex), AppHelpers.getStringOrNull(this.cursor, this.methodIndex), AppHelpers.getStringOrNull(this.cursor, this.titleIndex), AppHelpers.getStringOrNull(this.cursor, this.subtitleIndex), AppHelpers.getStringOrNull(this.cursor, this.picturesJsonIndex), AppHelpers.getStringOrNull(this.cursor, this.clusterNumberIndex), AppHelpers.getStringOrNull(this.cursor, this.contextVersionIndex), AppHelpers.getStringOrNull(this.cursor, this.configVersionIndex), AppHelpers.getStringOrNull(this.cursor, this.labelIndex)
            );
        }
    }
}
