/*
 * Rewrites stored recently-played rows into a new JSON shape. migrateRows walks a cursor over the
 * old rows, reading each row both as a JsonEntity and as a cache entry. It parses the entity's
 * JSON array, and convertEntries wraps each element as an object with data and a descending
 * timestamp. The result is written back through dao, and the cache entry is then re-inserted
 * pointing at the new row id. Rows that fail to parse are stored as an empty array.
 */
package app.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.model.BaseJsonEntity;
import app.data.model.Creator;
import app.data.model.EntityCacheEntry;
import app.data.model.JsonEntity;
import app.logging.Logger;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

public class RecentlyPlayedMigration {
    private static final String TAG = "RecentlyPlayedMigrationV31";

    public final SQLiteDatabase database;
    public final RecentlyPlayedTable dao;
    public final Logger logger;
    public final ObjectMapper mapper;

    public RecentlyPlayedMigration(SQLiteDatabase database,
            RecentlyPlayedTable dao,
            Logger logger) {
        this.database = database;
        this.dao = dao;
        this.logger = logger;
        this.mapper = new ObjectMapper();
    }

    public final void migrateRows(Cursor cursor) {
        // An empty cursor returns at once and writes nothing.
        if (!cursor.moveToFirst()) {
            return;
        }
        // Built once and reused; each create call reads whatever row the cursor is on at that
        // moment.
        Creator<BaseJsonEntity> rowMapper = dao.delegate.newEntityCursor(cursor);

        do {
            final JsonEntity oldEntity = (JsonEntity) rowMapper.create();
            // Read from the same cursor position as oldEntity, so the entity and its cache entry
            // come from one row.
            final EntityCacheEntry cacheEntry = dao.joinDao.mapRow(cursor);


            ArrayNode unwrappedEntries = mapper.createArrayNode();
            String json = oldEntity.json;
            try {
                JsonNode jsonResult = mapper.readTree(json);
                if (jsonResult.isArray()) {
                    ArrayNode oldEntries = (ArrayNode) jsonResult;
                    convertEntries(unwrappedEntries, oldEntries);
                } else {
                    // Turning a non-array into an IOException sends it down the same path as
                    // unparseable JSON.
                    throw new IOException("json is not an array");
                }
            } catch (IOException e) {
                logger.debug(TAG, "Exception will trying to migrate %s", json);
                // clearing entries
                unwrappedEntries = mapper.createArrayNode();
            }

            final String newJson = unwrappedEntries.toString();
            final BaseJsonEntity migratedEntity = new JsonEntity.JsonEntityBuilder<>()
                    .setLegacy(oldEntity.isLegacy)
                    .setJson(newJson)
                    .build();

            boolean isSuccessful = false;
            long result = dao.insertEntity(migratedEntity, SQLiteDatabase.CONFLICT_REPLACE, database);
            if (result > 0) {
                // The entry's targetId is set to the new row id as a decimal string, linking the
                // cache entry to the migrated row. This happens only when the insert returned a
                // positive id.
                cacheEntry.targetId = "" + result;
                long entryResult = dao.joinDao.insertEntity(cacheEntry, SQLiteDatabase.CONFLICT_REPLACE, database);
                if (entryResult > 0) {
                    logger.debug(TAG,"Migrated %s to %s", json, newJson);
                    isSuccessful = true;
                }
            }

            // A failed write is only logged; the loop goes on to the next row.
            if (!isSuccessful) {
                logger.verbose(TAG,"Failed to save migrated recently played in the db: return %s", result);
            }

        } while (cursor.moveToNext());
    }

    public final void convertEntries(ArrayNode unwrappedEntries, ArrayNode entries) {
        // Timestamps count down from 0. For example, entries [a, b, c] become {data:a,
        // timestamp:0}, {data:b, timestamp:-1} and {data:c, timestamp:-2}.
        long count = 0;
        for (JsonNode entry: entries) {
            long timestamp = count--;

            ObjectNode rowJson = mapper.createObjectNode();
            // A null element is stored as a JSON null node under data rather than being skipped.
            JsonNode data = entry == null ? rowJson.nullNode() : entry;
            rowJson.set("data", data);
            rowJson.set("timestamp", rowJson.numberNode(timestamp));

            unwrappedEntries.add(rowJson);
        }
    }

}
