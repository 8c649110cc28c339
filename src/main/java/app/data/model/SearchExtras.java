/*
 * Defines the SearchExtras table and its row type. It holds the column definitions, a DaoDelegate
 * descriptor that a generic DAO uses to create, upgrade, write and read the table, and a cursor
 * reader that turns rows back into SearchExtras objects. Writes go through writeValues and reads
 * through SearchExtrasCursor, and both refer to columns only through SearchExtrasColumns. A
 * renamed or added column therefore needs matching changes in all three places, plus in upgrade.
 * The ID column is filled by the database and never reaches the entity.
 */
package app.data.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.dao.AbstractDao;
import app.data.dao.BaseDao;
import app.database.core.Column;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchExtras extends BaseEntity {

    public interface SearchExtrasColumns {
        /**
         * Built in a static method because the column needs its nullable and primary-key settings
         * applied after construction, which a single field initializer expression cannot do.
         */
        static Column createIdColumn() {
            Column column = new Column("ID", "INTEGER");
            column.nullable = true;
            column.asAutoIncrementPrimaryKey();
            return column;
        }

        static Column idColumn = createIdColumn();
        Column originalQueryColumn = new Column("ORIGINAL_QUERY", "TEXT");
        Column revisedQueryColumn = new Column("REVISED_QUERY", "TEXT");
        Column autocorrectColumn = new Column("AUTOCORRECT", "INTEGER");
        Column orderJsonColumn = new Column("ORDER_JSON", "TEXT");
    }

    /**
     * This array order is the order getColumns hands to the DAO, so a new column must be added
     * here as well as in the interface.
     */
    public static final Column[] columns = new Column[]{SearchExtrasColumns.idColumn, SearchExtrasColumns.originalQueryColumn, SearchExtrasColumns.revisedQueryColumn, SearchExtrasColumns.autocorrectColumn, SearchExtrasColumns.orderJsonColumn};

    public static final SearchExtrasTable descriptor = new SearchExtrasTable();

    public static class SearchExtrasTable implements BaseDao.DaoDelegate {

        @Override
        public Column getKeyColumn() {
            return SearchExtrasColumns.idColumn;
        }

        @Override
        public Object getKey(Object object) {
            BaseEntity entity = (BaseEntity) object;
            // rows are keyed by the auto-generated ID column, so the entity exposes no key
            return null;
        }

        @Override
        public void upgrade(SQLiteDatabase device, int oldVersion, AbstractDao dao) {
            SearchExtras.upgrade(oldVersion, device, dao);
        }

        @Override
        public List<Column> getColumns() {
            // Returns a fresh list on every call, so a caller that edits it leaves the shared
            // static array unchanged.
            return new ArrayList<>(Arrays.asList(columns));
        }

        @Override
        public String getTableName() {
            return "SearchExtras";
        }

        @Override
        public void bindValues(ContentValues cv, Object entity, boolean isUpdate) {
            // isUpdate is passed on unchanged to writeValues.
            SearchExtras.writeValues(cv, (BaseEntity) entity, isUpdate);
        }

        @Override
        public CursorReader newEntityCursor(Cursor cursor) {
            return new SearchExtrasCursor(cursor);
        }
    }

    public String originalQuery;

    public String revisedQuery;

    public Boolean autocorrect;

    public String orderJson;

    public SearchExtras(String originalQuery, String revisedQuery, Boolean autocorrect, String orderJson) {
        this.originalQuery = originalQuery;
        this.revisedQuery = revisedQuery;
        this.autocorrect = autocorrect;
        this.orderJson = orderJson;
    }

    /**
     * Writes only the four data columns; ID is never put, so an insert takes the auto-incremented
     * value. The autocorrect Boolean goes into an INTEGER column.
     */
    public static void writeValues(ContentValues cv, BaseEntity baseEntity, boolean isUpdate) {
        SearchExtras entity = (SearchExtras) baseEntity;
        AppHelpers.putStringIfSet(cv, SearchExtrasColumns.originalQueryColumn.name, entity.originalQuery, isUpdate);
        AppHelpers.putStringIfSet(cv, SearchExtrasColumns.revisedQueryColumn.name, entity.revisedQuery, isUpdate);
        AppHelpers.putBooleanIfSet(cv, SearchExtrasColumns.autocorrectColumn.name, entity.autocorrect, isUpdate);
        AppHelpers.putStringIfSet(cv, SearchExtrasColumns.orderJsonColumn.name, entity.orderJson, isUpdate);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof SearchExtras)) {
            return false;
        }

        // The check above uses instanceof, so an instance of a subclass can equal a SearchExtras.
        // Each field here uses the null-aware test, where two nulls match.
        if (this.originalQuery != null ? !this.originalQuery.equals(((SearchExtras) o).originalQuery) : ((SearchExtras) o).originalQuery != null) {
            return false;
        }
        if (this.revisedQuery != null ? !this.revisedQuery.equals(((SearchExtras) o).revisedQuery) : ((SearchExtras) o).revisedQuery != null) {
            return false;
        }
        if (this.autocorrect != null ? !this.autocorrect.equals(((SearchExtras) o).autocorrect) : ((SearchExtras) o).autocorrect != null) {
            return false;
        }
        if (this.orderJson != null ? !this.orderJson.equals(((SearchExtras) o).orderJson) : ((SearchExtras) o).orderJson != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so a SearchExtras with all fields null
        // hashes to 0.
        int hashCode = 0;
        hashCode = 31 * hashCode + (this.originalQuery != null ? this.originalQuery.hashCode() : 0);
        hashCode = 31 * hashCode + (this.revisedQuery != null ? this.revisedQuery.hashCode() : 0);
        hashCode = 31 * hashCode + (this.autocorrect != null ? this.autocorrect.hashCode() : 0);
        hashCode = 31 * hashCode + (this.orderJson != null ? this.orderJson.hashCode() : 0);
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SearchExtras {");
        sb.append("originalQuery=").append(this.originalQuery).append(",");
        sb.append("revisedQuery=").append(this.revisedQuery).append(",");
        sb.append("autocorrect=").append(this.autocorrect).append(",");
        // The last field is also followed by a comma before the closing brace.
        sb.append("orderJson=").append(this.orderJson).append(",");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Migrates step by step from the schema version the database had. Below 16, the table is
     * dropped and recreated from the current columns and nothing else runs. Otherwise each later
     * column is added if the old version predates it. For example, oldVersion 20 adds autocorrect
     * and orderJson, 40 adds only orderJson, and 54 or higher changes nothing.
     */
    public static void upgrade(int oldVersion, SQLiteDatabase device, AbstractDao dao) {
        if (oldVersion < 16) {
            dao.dropTable(device);
            dao.createTable(device);
            // The return matters: the recreated table already has every column, and the addColumn
            // calls below would otherwise try to add them a second time.
            return;
        }
        if (oldVersion < 32) {
            dao.addColumn(device, SearchExtrasColumns.autocorrectColumn);
        }
        if (oldVersion < 54) {
            dao.addColumn(device, SearchExtrasColumns.orderJsonColumn);
        }
    }

    public static class SearchExtrasCursor<T extends BaseEntity> implements CursorReader {

        public final Cursor cursor;
        public final int originalQueryIndex;
        public final int revisedQueryIndex;
        public final int autocorrectIndex;
        public final int orderJsonIndex;

        /**
         * Indexes are resolved once here. The ID column is not looked up, since SearchExtras has
         * no field for it.
         */
        public SearchExtrasCursor(Cursor cursor) {
            this.cursor = cursor;
            this.originalQueryIndex = cursor.getColumnIndex(SearchExtrasColumns.originalQueryColumn.name);
            this.revisedQueryIndex = cursor.getColumnIndex(SearchExtrasColumns.revisedQueryColumn.name);
            this.autocorrectIndex = cursor.getColumnIndex(SearchExtrasColumns.autocorrectColumn.name);
            this.orderJsonIndex = cursor.getColumnIndex(SearchExtrasColumns.orderJsonColumn.name);

        }

        @Override
        public Object read() {
            // Builds a new object from the cursor's current row, passing values in constructor
            // order: originalQuery, revisedQuery, autocorrect, orderJson.
            return new SearchExtras(
                    AppHelpers.getStringOrNull(this.cursor, this.originalQueryIndex), AppHelpers.getStringOrNull(this.cursor, this.revisedQueryIndex), AppHelpers.getBooleanValue(this.cursor, this.autocorrectIndex), AppHelpers.getStringOrNull(this.cursor, this.orderJsonIndex)
            );
        }
    }
}
