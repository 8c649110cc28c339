/*
 * Keeps a registry table, PluginTables, of plugin table names and their schema versions, and
 * rebuilds plugin tables to match a given list of DaoHolder objects. checkVersions wraps
 * syncTables in one transaction. syncTables reads the registry and compares it with the plugins by
 * table name. Known tables are passed to checkTableVersion, which upgrades them or drops and
 * recreates them. Registered names that no plugin claims are dropped, and plugins with no registry
 * row are created. Every change to a plugin table is followed by a write or delete of its registry
 * row, so the registry tracks the tables that exist.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.model.Creator;
import app.data.model.CursorList;
import app.data.model.DbVersion;
import app.database.core.AppDatabase;
import app.database.core.Column;
import app.database.core.DaoHolder;
import app.database.core.SelectQuery;
import app.util.ToStringHelper;
import app.util.AppHelpers;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginTableDao extends AbstractDao<DbVersion, String> {

    public PluginTableDao(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public String getTableName() {
        return "PluginTables";
    }

    public static interface PluginTableColumns {
        /**
         * name is the registry key and holds a plugin's table name; version is an INTEGER column
         * with the autoIncrement flag set.
         */
        Column name = ToStringHelper.primaryKey("NAME", "TEXT");
        Column version = createVersionColumn();
        static Column createVersionColumn(){
            Column column=new Column("VERSION","INTEGER");
            column.autoIncrement=true;
            return column;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion) {
        // A registry older than 59 is rebuilt empty, so the next syncTables finds no rows and
        // treats every plugin as new, dropping and recreating each plugin table.
        if (oldVersion < 59) {
            dropTable(db);
            createTable(db);
        }
    }

    @Override
    public List<Column> getColumns() {
        List<Column> columns = new ArrayList<>(2);
        columns.add(PluginTableColumns.name);
        columns.add(PluginTableColumns.version);
        return columns;
    }

    @Override
    public String getId(DbVersion tableEntry) {
        return tableEntry.name;
    }

    @Override
    public void fillValues(ContentValues values, DbVersion tableEntry, boolean upsert) {
        // Both columns are always written; the upsert flag is not consulted.
        values.put(PluginTableColumns.name.name, tableEntry.name);
        values.put(PluginTableColumns.version.name, tableEntry.version);
    }

    @Override
    public Column getIdColumn() {
        return PluginTableColumns.name;
    }

    public final void syncTables(SQLiteDatabase db, List<DaoHolder> plugins) {
        // Keyed by table name, so if two plugins report the same table name, the later one in the
        // list replaces the earlier one.
        Map<String, DaoHolder> pluginNames = new HashMap<>(plugins.size());
        for (DaoHolder plugin : plugins) {
            pluginNames.put(plugin.getVersion().getTableName(), plugin);
        }

        //Fetch all tables already we know about to find differences.
        Cursor cursor = SelectQuery.from(this).queryDatabase(db);
        try {
            // Rows are mapped by CursorIterator; the cursor itself is closed in the finally block,
            // whether or not mapping throws.
            List<DbVersion> databaseVersions = new CursorList<>(cursor, new CursorIterator(cursor)).toList();
            List<String> tablesToDelete = new ArrayList<>();

            //Update the tables we know about and collect the ones no plugin uses anymore
            for (DbVersion dbVersion : databaseVersions) {
                if (pluginNames.containsKey(dbVersion.name)) {
                    // remove both fetches the holder and takes it out of the map, so after this
                    // loop the map holds only plugins with no registry row. Example: with plugins
                    // A and B and registry rows A and C, A is version-checked, C is dropped and B
                    // is created.
                    checkTableVersion(db, pluginNames.remove(dbVersion.name), dbVersion.version);
                } else {
                    tablesToDelete.add(dbVersion.name);
                }
            }

            //Any plugins left are new ones
            List<DaoHolder> newPluginTables = new ArrayList<>();
            for (Map.Entry<String, DaoHolder> entry : pluginNames.entrySet()) {
                newPluginTables.add(entry.getValue());
            }
            // Unclaimed tables are dropped before new ones are created.
            dropTables(db, tablesToDelete);
            createTables(db, newPluginTables);
        } finally {
            StringUtils.closeQuietly(cursor);
        }
    }

    public final void checkTableVersion(SQLiteDatabase db, DaoHolder daoVersionHolder, int oldVersion) {
        // The plugin's dao count is its current version. Example: with stored version 3 and count
        // 5, upgradeTable runs with 3. With stored 5 and count 3, the table is dropped and
        // recreated empty. In both cases the registry row then records the count.
        int newVersion = daoVersionHolder.getDaoCount();
        if (newVersion == oldVersion) {
            return;
        }

        AbstractDao<?, ?> daoVersion = daoVersionHolder.getVersion();
        if (newVersion > oldVersion) {
            settings.debug("PluginTableDao", "Upgrade table %s version %d -> %d", daoVersion.getTableName(), oldVersion, newVersion);
            daoVersion.upgradeTable(db, oldVersion);
        } else {
            settings.debug("PluginTableDao", "Downgrade table %s version %d -> %d", daoVersion.getTableName(), oldVersion, newVersion);
            daoVersion.dropTable(db);
            daoVersion.createTable(db);
        }
        // CONFLICT_REPLACE overwrites the existing registry row for this table name with the new
        // version.
        insertEntity(new DbVersion(daoVersion.getTableName(), newVersion), SQLiteDatabase.CONFLICT_REPLACE, db);
    }

    public final void createTables(SQLiteDatabase db, List<DaoHolder> plugins) {
        for (DaoHolder info : plugins) {
            AbstractDao<?, ?> daoVersion = info.getVersion();
            int count = info.getDaoCount();
            settings.debug("PluginTableDao", "Create table %s with version %d", daoVersion.getTableName(), count);
            // Dropping first means a table of the same name left without a registry row is
            // replaced by a fresh one.
            daoVersion.dropTable(db);
            daoVersion.createTable(db);
            insertEntity(new DbVersion(daoVersion.getTableName(), count), SQLiteDatabase.CONFLICT_REPLACE, db);
        }
    }

    public final void dropTables(SQLiteDatabase db, List<String> tables) {
        // Names come from registry rows that no plugin claimed in syncTables.
        for (String shadowTable : tables) {
            settings.debug("PluginTableDao", "Delete table %s, not used anymore", shadowTable);
            //no plugin uses this table anymore, so we drop it
            db.execSQL("DROP TABLE IF EXISTS " + shadowTable);
            //removing DB table from our registry
            StringBuilder builder = new StringBuilder();
            String where = builder.append(PluginTableColumns.name.name).append("=?").toString();
                // The registry row is deleted by name, and listeners are notified only when at
                // least one row was actually removed.
                if (db.delete(getTableName(), where, new String[] { shadowTable }) > 0) {
                    notifyTableChanged();
                }
        }
    }

    /**
     * Maps the cursor's current row to a DbVersion.
     */
    private class CursorIterator implements Creator<DbVersion> {

        public Cursor cursor;

        public CursorIterator(Cursor cursor) {
            this.cursor = cursor;

            cursor.getColumnIndex(PluginTableColumns.name.name);
            cursor.getColumnIndex(PluginTableColumns.version.name);
        }

        @Override
        public DbVersion create() {
            // A missing name aborts the whole sync with IllegalStateException. A version that
            // getIntOrDefault cannot supply becomes -1, which is below any nonnegative dao count,
            // so checkTableVersion would take the upgrade branch.
            String name = AppHelpers.getStringByColumn(cursor, PluginTableColumns.name.name);
            if (name == null) {
                throw new IllegalStateException("Found a null name in the cursor :/");
            }
            Cursor current = cursor;
            int version = AppHelpers.getIntOrDefault(current, current.getColumnIndex(PluginTableColumns.version.name), -1);
            return new DbVersion(name, version);
        }
    }

    @Override
    public DbVersion mapRow(Cursor cursor) {
        cursor.getColumnIndex(PluginTableColumns.name.name);
        cursor.getColumnIndex(PluginTableColumns.version.name);
        String name = AppHelpers.getStringByColumn(cursor, PluginTableColumns.name.name);
        if (name == null) {
            throw new IllegalStateException("Found a null name in the cursor :/");
        }
        int version = AppHelpers.getIntOrDefault(cursor, cursor.getColumnIndex(PluginTableColumns.version.name), -1);
        return new DbVersion(name, version);
    }

    /**
     * Checks for new, modified, and removed plugins that use this database and rebuilds the child tables as necessary
     */
    public void checkVersions(SQLiteDatabase db, List<DaoHolder> plugins) {
        // The transaction is marked successful only after syncTables returns, so an exception
        // rolls back every drop, create and registry write made during the sync.
        db.beginTransaction();
        try {
            settings.debug("PluginTableDao", "Checking versions for %d plugin tables", plugins.size());
            syncTables(db, plugins);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
