@file:JvmMultifileClass
@file:JvmName("AppHelpers")

package app.util

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.json.mapping.JsonMapperProvider
import app.data.dao.ActivityCursorReader
import app.data.dao.CacheDao
import app.data.dao.CacheEntryDao2.CacheEntryColumns
import app.data.dao.LinkCacheDao
import app.data.dao.LinkedItemTable
import app.data.dao.LinkedItemTable.LinkedItemColumns
import app.data.model.Track
import app.database.core.Column
import app.util2.StringUtils
import com.fasterxml.jackson.databind.ObjectMapper

fun migrateFavouriteColumn(database: SQLiteDatabase, table: CacheDao<*, *>) {
    val favCol = table.getExtraColumn()
        ?: throw IllegalArgumentException(
            "Cannot migrate dao ${table.javaClass.simpleName}, favourite column not provided"
        )
    // Adds the column first, then sets it to 1 for rows whose ID is a TARGET_ID under this table's
    // mediaId cache key.
    table.addColumn(database, favCol)
    val cacheKey = table.getAlias()
    val tableName = table.tableName
    val cacheTableName = table.joinDao.cacheTableName
    database.execSQL(
        StringUtils.format(
            "UPDATE %s set %s=1 WHERE ID IN (SELECT TARGET_ID FROM %s WHERE CACHE_KEY=?);",
            *arrayOf<Any?>(tableName, favCol.name, cacheTableName)
        ),
        arrayOf<Any?>(cacheKey)
    )
}

/**
 * A null size counts as 0; a track stays when any of its three sizes is positive.
 */
fun List<Track>.filter360only(): List<Track> = filter { track ->
    (track.filesizeMp4Ra2 ?: 0L) > 0L ||
        (track.filesizeMp4Ra3 ?: 0L) > 0L ||
        (track.filesizeMp4Ra1 ?: 0L) > 0L
}

fun migrateLinkedItems(database: SQLiteDatabase, table: LinkedItemTable) {
    val migrator = ActivityCursorReader(database, table)
    // Column indexes come from the old schema, before the table is dropped and recreated.
    val cursor = migrator.database.rawQuery("select * from " + migrator.linkTable.getTableName(), null)
    migrator.countColumn = cursor.getColumnIndex(CacheEntryColumns.indexOrderColumn.name)
    migrator.uriColumn = cursor.getColumnIndex(CacheEntryColumns.cacheKeyColumn.name)
    migrator.titleColumn = cursor.getColumnIndex(CacheEntryColumns.targetIdColumn.name)
    arrayOf<Any?>(cursor.count)
    try {
        // Rows are read from the open cursor after the drop, so the cursor must stay open until
        // migration ends.
        migrator.linkTable.dropTable(migrator.database)
        migrator.linkTable.createTable(migrator.database)
        if (cursor.moveToFirst()) {
            migrator.readEntries(cursor)
            arrayOf<Any?>(cursor.count, migrator.linkTable.getTableName())
        }
    } finally {
        StringUtils.closeQuietly(cursor)
    }
}

// Clears the favourite flag of rows no longer linked to the given cache key
fun resetFavouriteFlags(table: CacheDao<*, *>, cacheKey: String, idColumn: Column, favouriteColumn: Column): Int {
    val favouriteName = favouriteColumn.name
    val where = StringUtils.format(
        "%s=1 AND %s NOT IN (SELECT pc.%s FROM %s pc WHERE pc.%s=?)",
        *arrayOf<Any?>(
            favouriteName,
            idColumn.name,
            CacheEntryColumns.targetIdColumn.name,
            table.joinDao.cacheTableName,
            CacheEntryColumns.cacheKeyColumn.name
        )
    )
    val values = ContentValues()
    values.put(favouriteName, false)
    val update = table.getWritableDb().update(table.getTableName(), values, where, arrayOf(cacheKey))
    // Listeners are notified only when at least one row changed.
    if (update > 0) {
        table.notifyTableChanged()
    }
    return update
}

fun <SUPER, T : SUPER> migrateJoinTable(db: SQLiteDatabase, table: LinkCacheDao<SUPER, T, *, *>) {
    val sql = "select * from ${table.joinDao.cacheTableName} ece" +
        " inner join ${table.getTableName()} T on ece.${CacheEntryColumns.targetIdColumn.name}" +
        "=T.${table.getIdColumn().name}"
    val cursor = db.rawQuery(sql, null)
    val idxCacheKey = cursor.getColumnIndex(LinkedItemColumns.targetId.name)
    val idxStatus = cursor.getColumnIndex(CacheDao.Columns.statusIsLight.name)
    val decoder = table.createMapper(cursor)
    arrayOf<Any?>(cursor.count)
    try {
        table.dropBaseTable(db)
        table.createTableOnly(db)
        if (cursor.moveToFirst()) {
            do {
                val t = decoder.create()
                val cv = ContentValues()
                table.fillValues(cv, t, true)
                // A missing or null status column defaults to 1.
                cv.put(CacheDao.Columns.statusIsLight.name, getIntOrDefault(cursor, idxStatus, 1))
                cv.put(table.getLinkColumn().name, cursor.getString(idxCacheKey))
                table.insertValues(cv, 5, db)
            } while (cursor.moveToNext())
            arrayOf<Any?>(cursor.count, table.getTableName())
        }
    } finally {
        StringUtils.closeQuietly(cursor)
    }
}

fun getObjectMapper(): ObjectMapper = JsonMapperProvider.OBJECT_MAPPER
