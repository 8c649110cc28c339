/*
 * Join table whose upgrade hook passes itself, the database and the target version to the owning
 * LinkCacheDao, which performs the migration.
 */
package app.data.dao;

import android.database.sqlite.SQLiteDatabase;

import app.database.core.AppDatabase;

public class MigratingTable extends LinkedItemTable {

    public final LinkCacheDao migration;

    public MigratingTable(LinkCacheDao migration, AppDatabase cacheDatabase, String tableName) {
        super(cacheDatabase, tableName);
        this.migration = migration;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int newVersion) {
        migration.onUpgradeTable(this, db, newVersion);
    }
}
