@file:JvmMultifileClass
@file:JvmName("AppHelpers")

package app.util

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.json.mapping.JsonMapperProvider
import app.data.dao.CacheDao
import app.data.dao.ContentItemTable.ContentItemColumns
import app.data.dao.LinkedItemMigrator
import app.data.dao.LinkedItemTable
import app.data.dao.LinkedItemTable.LinkedItemColumns
import app.data.dao.Table
import app.data.model.Track
import app.database.core.Column
import app.util2.StringUtils
import com.fasterxml.jackson.databind.ObjectMapper

fun migrateFavouriteColumn(database: SQLiteDatabase, table: Table) {
    val favCol = table.getFavouriteColumn()
        ?: throw IllegalArgumentException(
            "Cannot migrate dao ${table.javaClass.getSimpleName()}, favourite column not provided"
        )
    // Adds the column first, then sets it to 1 for rows whose ID is a TARGET_ID under this table's
    // mediaId cache key.
    table.addColumn(database, favCol)
    val cacheKey = table.mediaId
    val tableName = table.tableName
    val cacheTableName = table.cacheTable.tableName
    database.execSQL(
        StringUtils.format(
            "UPDATE %s set %s=1 WHERE ID IN (SELECT TARGET_ID FROM %s WHERE CACHE_KEY=?);",
            arrayOf<Any?>(tableName, favCol.name, cacheTableName)
        ),
        arrayOf<Any?>(cacheKey)
    )
}

/**
 * A null size counts as 0; a track stays when any of its three sizes is positive.
 */
fun List<Track>.filter360only(): List<Track> = filter { track ->
    (track.spatialSize ?: 0L) > 0L ||
        (track.spatialHighSize ?: 0L) > 0L ||
        (track.spatialLowSize ?: 0L) > 0L
}

fun migrateLinkedItems(database: SQLiteDatabase, table: LinkedItemTable) {
    val migrator = LinkedItemMigrator(database, table)
    // Column indexes come from the old schema, before the table is dropped and recreated.
    val cursor = migrator.database.rawQuery("select * from " + migrator.table.tableName, null)
    migrator.idIndex = cursor.getColumnIndex(ContentItemColumns.id.name)
    migrator.cacheKeyIndex = cursor.getColumnIndex(ContentItemColumns.cacheKey.name)
    migrator.targetIdIndex = cursor.getColumnIndex(ContentItemColumns.targetId.name)
    arrayOf<Any?>(cursor.count)
    try {
        // Rows are read from the open cursor after the drop, so the cursor must stay open until
        // migration ends.
        migrator.table.dropTable(migrator.database)
        migrator.table.createTable(migrator.database)
        if (cursor.moveToFirst()) {
            migrator.migrate(cursor)
            arrayOf<Any?>(cursor.count, migrator.table.tableName)
        }
    } finally {
        StringUtils.closeQuietly(cursor)
    }
}

// Clears the favourite flag of rows no longer linked to the given cache key
fun resetFavouriteFlags(table: Table, cacheKey: String, idColumn: Column, favouriteColumn: Column): Int {
    val favouriteName = favouriteColumn.name
    val where = StringUtils.format(
        "%s=1 AND %s NOT IN (SELECT pc.%s FROM %s pc WHERE pc.%s=?)",
        arrayOf<Any?>(
            favouriteName,
            idColumn.name,
            ContentItemColumns.targetId.name,
            table.cacheTable.tableName,
            ContentItemColumns.cacheKey.name
        )
    )
    val values = ContentValues()
    values.put(favouriteName, false)
    val update = table.database.update(table.tableName, values, where, arrayOf(cacheKey))
    // Listeners are notified only when at least one row changed.
    if (update > 0) {
        table.notifyChange()
    }
    return update
}

fun <SUPER, T : SUPER> migrateJoinTable(db: SQLiteDatabase, table: CacheDao<SUPER, T, *, *>) {
    val sql = "select * from ${table.cacheTable.tableName} ece" +
        " inner join ${table.tableName} T on ece.${ContentItemColumns.targetId.name}" +
        "=T.${table.getColumnType().name}"
    val cursor = db.rawQuery(sql, null)
    val idxCacheKey = cursor.getColumnIndex(LinkedItemColumns.targetId.name)
    val idxStatus = cursor.getColumnIndex(Table.Columns.statusIsLight.name)
    val decoder = table.getTypeDecoder(cursor)
    arrayOf<Any?>(cursor.count)
    try {
        table.dropLinkTable(db)
        table.dropTempCache(db)
        if (cursor.moveToFirst()) {
            do {
                val t = decoder.readItem()
                val cv = ContentValues()
                table.fillColumns(cv, t, true)
                // A missing or null status column defaults to 1.
                cv.put(Table.Columns.statusIsLight.name, getIntOrDefault(cursor, idxStatus, 1))
                cv.put(table.getCacheKey().name, cursor.getString(idxCacheKey))
                table.writeLinkItems(cv, 5, db)
            } while (cursor.moveToNext())
            arrayOf<Any?>(cursor.count, table.tableName)
        }
    } finally {
        StringUtils.closeQuietly(cursor)
    }
}

fun getObjectMapper(): ObjectMapper = JsonMapperProvider.objectMapper
