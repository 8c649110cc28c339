/*
 * Static data access for the offline-sync SQLite store: MEDIA rows (downloads keyed by media id,
 * type and quality), CONTAINER rows (keyed by sync id, user id and type) and RELATIONSHIP rows
 * linking their integer row IDs. Every method opens the database from the shared dbHelper inside a
 * synchronized block on lock, so dbHelper must be assigned before the first call, and access
 * through this class is serialized. readMedia and readContainer turn a positioned cursor into
 * entries, and the ToValues helpers go the other way. Writers run in one transaction that rolls
 * back on any exception. Most exceptions are swallowed, so callers see false, null, or an empty or
 * partial list instead of an error.
 */
package sync.store.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.util2.StringUtils;
import media.download.DownloadState;
import app.download.MediaInfo;
import app.sync.SyncTarget;
import app.sync.SyncableDownload;
import app.sync.Synchronizable.SyncStatus;

import java.util.ArrayList;
import java.util.List;

public class SyncDao {

    /**
     * Monitor every method holds while it touches the database, so reads and writes from different
     * threads run one at a time; because it is public, other code can synchronize on it as well.
     */
    public final static Object lock = new Object();

    /**
     * Must be assigned before any call. It is volatile, so an assignment made on one thread is
     * seen by threads that call in later. If it is null, the NullPointerException is thrown before
     * each method's try block and reaches the caller.
     */
    public volatile static SyncDbHelper dbHelper;

    /**
     * Maps the current cursor row to a MediaEntry; the cursor must already sit on a row. Columns
     * are looked up by name, and a column missing from the cursor (index -1) leaves the field at
     * its default; for example, a projection without MEDIA_QUALITY gives quality 0. STATUS must
     * hold a DownloadState constant name: Enum.valueOf throws on null or an unknown name, and that
     * exception ends the caller's try block.
     */
    public static MediaEntry readMedia(final Cursor cursor) {
        final MediaEntry entry = new MediaEntry();
        int idx = cursor.getColumnIndex("STATUS");
        if (idx >= 0) {
            entry.status = DownloadState.valueOf(cursor.getString(idx));
        }
        idx = cursor.getColumnIndex("MEDIA_ID");
        if (idx >= 0) {
            entry.mediaId = cursor.getString(idx);
        }
        idx = cursor.getColumnIndex("MEDIA_TYPE");
        if (idx >= 0) {
            entry.mediaType = cursor.getString(idx);
        }
        idx = cursor.getColumnIndex("ID");
        if (idx >= 0) {
            entry.rowId = cursor.getInt(idx);
        }
        idx = cursor.getColumnIndex("MEDIA_URL");
        if (idx >= 0) {
            entry.url = cursor.getString(idx);
        }
        idx = cursor.getColumnIndex("MEDIA_QUALITY");
        if (idx >= 0) {
            entry.quality = cursor.getInt(idx);
        }
        idx = cursor.getColumnIndex("MEDIA_METADATA");
        if (idx >= 0) {
            entry.metadata = cursor.getString(idx);
        }
        return entry;
    }

    /**
     * Same by-name column mapping for CONTAINER rows, with SyncStatus.valueOf applying the same
     * rule to STATUS. TIMESTAMP is not read, so timestamp stays 0 on entries built here.
     */
    public static ContainerEntry readContainer(final Cursor cursor) {
        final ContainerEntry entry = new ContainerEntry();

        int idx = cursor.getColumnIndex("ID");
        if (idx >= 0) {
            entry.rowId = cursor.getInt(idx);
        }
        idx = cursor.getColumnIndex("STATUS");
        if (idx >= 0) {
            entry.status = SyncStatus.valueOf(cursor.getString(idx));
        }
        idx = cursor.getColumnIndex("USER_ID");
        if (idx >= 0) {
            entry.userId = cursor.getString(idx);
        }
        idx = cursor.getColumnIndex("SYNC_ID");
        if (idx >= 0) {
            entry.syncId = cursor.getString(idx);
        }
        idx = cursor.getColumnIndex("TYPE");
        if (idx >= 0) {
            entry.type = cursor.getString(idx);
        }
        idx = cursor.getColumnIndex("CHECKSUM");
        if (idx >= 0) {
            entry.checksum = cursor.getString(idx);
        }

        return entry;
    }

    /**
     * Column values for a CONTAINER insert or update. ID is left out, so an update never changes
     * the row key. status must be non-null because its name() is what gets stored.
     */
    public static ContentValues containerToValues(final ContainerEntry container) {
        final ContentValues values = new ContentValues();
        values.put("SYNC_ID", container.syncId);
        values.put("TYPE", container.type);
        values.put("STATUS", container.status.name());
        values.put("USER_ID", container.userId);
        values.put("CHECKSUM", container.checksum);
        values.put("TIMESTAMP", container.timestamp);

        return values;
    }

    /**
     * Column values for a MEDIA insert or update, without ID. status must be non-null, and quality
     * is stored as an integer.
     */
    public static ContentValues mediaToValues(final MediaEntry entry) {
        final ContentValues values = new ContentValues();
        values.put("MEDIA_ID", entry.mediaId);
        values.put("MEDIA_TYPE", entry.mediaType);
        values.put("STATUS", entry.status.name());
        values.put("MEDIA_URL", entry.url);
        values.put("MEDIA_QUALITY", entry.quality);
        values.put("MEDIA_METADATA", entry.metadata);

        return values;
    }

    /**
     * Sets STATUS on the MEDIA row matching media's id, type and quality. The result is true only
     * if at least one row was updated without an exception. Null media returns false without
     * touching the database. No matching row gives updated 0 and therefore false. A null status
     * throws inside the try, which rolls back and returns false.
     */
    public static boolean setMediaStatus(final MediaInfo media, final DownloadState status) {
        boolean success = false;
        if (media != null) {
            final String[] whereArgs = new String[] {
                    media.getMediaId(),
                    media.getMediaType(),
                    Integer.toString(media.getQuality())
            };
            // Starts as true and is cleared by either of the two failure paths below.
            success = true;

            synchronized (lock) {
                final SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();

                try {
                    final ContentValues values = new ContentValues();
                    values.put("STATUS", status.name());
                    final int updated = db.update(
                            "MEDIA",
                            values,
                            "MEDIA_ID=? AND MEDIA_TYPE=? AND MEDIA_QUALITY=?",
                            whereArgs);

                    if (updated < 1) {
                        success = false;
                    }

                    try {
                        db.setTransactionSuccessful();
                    }
                    catch (final Exception ignored) {
                    }
                }
                catch (final Exception e) {
                    success = false;
                }
                finally {
                    // Runs on every path, and commits only if setTransactionSuccessful was
                    // reached.
                    db.endTransaction();
                }
            }
        }

        return success;
    }

    /**
     * Brings each configured download into MEDIA within one transaction. A missing row is inserted
     * with the given state. An existing row changes only when it is not DOWNLOADED and state is
     * PENDING_DOWNLOAD; for example, a DOWNLOADING row becomes PENDING_DOWNLOAD, a DOWNLOADED row
     * stays as it is, and any other state leaves existing rows untouched. An exception on any item
     * stops the loop and rolls back every item, earlier ones included. An empty list commits an
     * empty transaction.
     */
    public static void setStatusForAll(final List<SyncableDownload> configured, final DownloadState state) {
        synchronized (lock) {
            final SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            Cursor result = null;
            try {
                // A single args array is reused for every item; each pass overwrites all three
                // slots before its query.
                final String[] whereArgs = new String[] { null, null, null };

                for (final SyncableDownload item : configured) {
                    whereArgs[0] = item.getMediaId();
                    whereArgs[1] = item.getMediaType();
                    whereArgs[2] = Integer.toString(item.getQuality());

                    result = db.query(
                            "MEDIA",
                            null,
                            "MEDIA_ID=? AND MEDIA_TYPE=? AND MEDIA_QUALITY=?",
                            whereArgs,
                            null,
                            null,
                            null);
                    if (result.moveToFirst()) {
                        final MediaEntry entry = readMedia(result);
                        if (!DownloadState.DOWNLOADED.equals(entry.status)) {
                            if (DownloadState.PENDING_DOWNLOAD.equals(state)) {
                                // the entry already exists and is not downloaded yet: queue it again.

                                final ContentValues values = new ContentValues();
                                values.put("STATUS", state.name());
                                db.update(
                                        "MEDIA",
                                        values,
                                        "MEDIA_ID=? AND MEDIA_TYPE=? AND MEDIA_QUALITY=?",
                                        whereArgs);
                            }
                        }
                    }
                    else {
                        final String mediaId = item.getMediaId();
                        final String mediaType = item.getMediaType();
                        final String url = item.getUrl();
                        final int quality = item.getQuality();
                        final String metadata = item.getMetadata();

                        final ContentValues values = new ContentValues();
                        values.put("MEDIA_ID", mediaId);
                        values.put("MEDIA_TYPE", mediaType);
                        values.put("STATUS", state.name());
                        values.put("MEDIA_URL", url);
                        values.put("MEDIA_QUALITY", quality);
                        values.put("MEDIA_METADATA", metadata);

                        db.insert("MEDIA", null, values);
                    }
                    // Closed per item so that only the current cursor is open; the close in
                    // finally covers a cursor left open when an exception skips this line.
                    result.close();
                }

                try {
                    db.setTransactionSuccessful();
                }
                catch (final Exception ignored) {
                }
            }
            catch (final Exception ignored) {
            }
            finally {
                StringUtils.closeQuietly(result);
                db.endTransaction();
            }
        }
    }

    /**
     * Looks up the CONTAINER row with the target's sync id, user id and type. target must be a
     * ContainerEntry: the cast runs before the lock and the try, so any other type throws
     * ClassCastException to the caller. Returns the first matching row, or null when none matches
     * or the query fails.
     */
    public static ContainerEntry findContainer(final SyncTarget target) {
        final ContainerEntry targetEntry = (ContainerEntry) target;
        final String[] selectionArgs = new String[] {
                targetEntry.syncId,
                targetEntry.userId,
                targetEntry.type
        };

        ContainerEntry container = null;
        synchronized (lock) {
            final SQLiteDatabase db = dbHelper.getReadableDatabase();

            Cursor result = null;
            try {
                result = db.query(
                        "CONTAINER",
                        null,
                        "SYNC_ID=? AND USER_ID=? AND TYPE=?",
                        selectionArgs,
                        null,
                        null,
                        null);
                if (result.moveToFirst()) {
                    container = readContainer(result);
                }
                result.close();
            } catch (final Exception e) {
            } finally {
                StringUtils.closeQuietly(result);
            }
        }

        return container;
    }

    // Updates status, checksum and timestamp of an existing container, or inserts a new one.
    public static ContainerEntry upsertContainer(final SyncTarget target, final SyncStatus status) {
        // As in findContainer, target must be a ContainerEntry; its checksum is the value written
        // in both branches.
        final ContainerEntry targetEntry = (ContainerEntry) target;
        final String[] selectionArgs = new String[] {
                targetEntry.syncId,
                targetEntry.userId,
                targetEntry.type
        };

        ContainerEntry container = null;
        synchronized (lock) {
            final SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            try {
                Cursor results = db.query(
                        "CONTAINER",
                        null,
                        "SYNC_ID=? AND USER_ID=? AND TYPE=?",
                        selectionArgs,
                        null,
                        null,
                        null);

                // Update path: the row keeps its ID, sync id, user and type, while status,
                // checksum and a fresh timestamp replace the stored values. This same in-memory
                // entry is what gets returned.
                if (results.moveToFirst()) {
                    container = readContainer(results);
                    container.status = status;
                    container.checksum = targetEntry.checksum;
                    container.timestamp = System.currentTimeMillis();

                    db.update(
                            "CONTAINER",
                            containerToValues(container),
                            "SYNC_ID=? AND USER_ID=? AND TYPE=?",
                            selectionArgs);
                }

                // Closed here because the insert branch reuses the variable for a second query.
                StringUtils.closeQuietly(results);

                // Insert path: after inserting, the row is read back by the same key so that the
                // returned entry carries the generated ID.
                if (container == null) {
                    final String syncId = targetEntry.syncId;
                    final String type = targetEntry.type;
                    final String userId = targetEntry.userId;
                    final SyncStatus entryStatus = status;
                    final String checksum = targetEntry.checksum;
                    final long timestamp = System.currentTimeMillis();

                    final ContentValues values = new ContentValues();
                    values.put("SYNC_ID", syncId);
                    values.put("TYPE", type);
                    values.put("STATUS", entryStatus.name());
                    values.put("USER_ID", userId);
                    values.put("CHECKSUM", checksum);
                    values.put("TIMESTAMP", timestamp);
                    db.insert("CONTAINER", null, values);

                    results = db.query(
                            "CONTAINER",
                            null,
                            "SYNC_ID=? AND USER_ID=? AND TYPE=?",
                            selectionArgs,
                            null,
                            null,
                            null);

                    if (results.moveToFirst()) {
                        container = readContainer(results);
                    }
                    StringUtils.closeQuietly(results);
                }

                try {
                    db.setTransactionSuccessful();
                }
                catch (final Exception ignored) {
                }
            }
            catch (final Exception ignored) {
            }
            finally {
                db.endTransaction();
            }
        }

        return container;
    }

    /**
     * Returns every CONTAINER row whose TYPE equals type. A null type leaves both the where clause
     * and the args null, so the query has no WHERE and returns all containers. Rows are added in
     * cursor order, and an exception partway through returns the rows read so far.
     */
    public static List<ContainerEntry> findContainersByType(final String type) {
        final List<ContainerEntry> containerList = new ArrayList<>();

        final String[] selectionArgs;
        final String whereClause;
        if (type == null) {
            selectionArgs = null;
            whereClause = null;
        }
        else {
            selectionArgs = new String[] {
                    type
            };
            whereClause = "TYPE=?";
        }

        Cursor result = null;

        synchronized (lock) {
            final SQLiteDatabase db = dbHelper.getReadableDatabase();

            try {
                result = db.query(
                        "CONTAINER",
                        null,
                        whereClause,
                        selectionArgs,
                        null,
                        null,
                        null);

                while (result.moveToNext()) {
                    containerList.add(readContainer(result));
                }
            } catch (final Exception e) {
            } finally {
                StringUtils.closeQuietly(result);
            }
        }

        return containerList;
    }

    /**
     * Lists the containers that hold the given media. It first resolves media to its MEDIA row via
     * findMedia, which takes and releases lock on its own. It then uses that row's integer ID to
     * read RELATIONSHIP rows and looks up each PARENT_ID in CONTAINER, one query per link. media
     * must be non-null, because findMedia dereferences it outside any try. An unknown media gives
     * an empty list, a link whose container row is gone is skipped, and two links to the same
     * container add it twice.
     */
    public static List<ContainerEntry> findParentContainers(final MediaInfo media) {
        final List<ContainerEntry> containerList = new ArrayList<>();
        final MediaEntry mediaEntry = findMedia(media);
        if (mediaEntry != null) {
            final String[] relationshipWhereArgs = new String[] {
                    Integer.toString(mediaEntry.rowId)
            };
            // One-slot args array, refilled with each link's PARENT_ID.
            final String[] containerWhereArgs = new String[] { null };

            synchronized (lock) {
                final SQLiteDatabase db = dbHelper.getReadableDatabase();

                Cursor relationshipResult = null;
                Cursor result = null;
                try {
                    relationshipResult = db.query(
                            "RELATIONSHIP",
                            null,
                            "MEDIA_ID=?",
                            relationshipWhereArgs,
                            null,
                            null,
                            null);
                    final int colIndex = relationshipResult.getColumnIndex("PARENT_ID");
                    while (relationshipResult.moveToNext()) {
                        containerWhereArgs[0] = Integer.toString(relationshipResult.getInt(colIndex));
                        result = db.query(
                                "CONTAINER",
                                null,
                                "ID=?",
                                containerWhereArgs,
                                null,
                                null,
                                null);
                        if (result.moveToFirst()) {
                            containerList.add(readContainer(result));
                        }
                        result.close();
                    }
                    relationshipResult.close();
                }
                catch (final Exception ignored) {
                }
                finally {
                    StringUtils.closeQuietly(result);
                    StringUtils.closeQuietly(relationshipResult);
                }
            }
        }

        return containerList;
    }

    /**
     * Reverse of findParentContainers. It resolves target through findContainer, so the same
     * ContainerEntry cast rule applies. It reads the RELATIONSHIP rows whose PARENT_ID is the
     * container's row ID, then loads each linked MEDIA row by ID. A null mediaType keeps every
     * entry; otherwise only entries whose MEDIA_TYPE equals it are kept. An unknown container
     * gives an empty list.
     */
    public static List<MediaEntry> findMediaInContainer(final SyncTarget target, final String mediaType) {
        final List<MediaEntry> entityList = new ArrayList<>();
        final ContainerEntry container = findContainer(target);
        if (container != null) {
            final String[] relationshipWhereArgs = new String[] {
                    Integer.toString(container.rowId)
            };
            final String[] mediaWhereArgs = new String[] { null };

            synchronized (lock) {
                final SQLiteDatabase db = dbHelper.getReadableDatabase();

                Cursor relationshipResult = null;
                Cursor mediaResult = null;
                try {
                    relationshipResult = db.query(
                            "RELATIONSHIP",
                            null,
                            "PARENT_ID=?",
                            relationshipWhereArgs,
                            null,
                            null,
                            null);
                    final int mediaIdx = relationshipResult.getColumnIndex("MEDIA_ID");
                    final int relationshipIdx = relationshipResult.getColumnIndex("RELATIONSHIP");

                    while (relationshipResult.moveToNext()) {
                        mediaWhereArgs[0] = Integer.toString(relationshipResult.getInt(mediaIdx));
                        mediaResult = db.query(
                                "MEDIA",
                                null,
                                "ID=?",
                                mediaWhereArgs,
                                null,
                                null,
                                null);
                        if (mediaResult.moveToFirst()) {
                            final MediaEntry entry = readMedia(mediaResult);
                            if (mediaType == null || mediaType.equals(entry.mediaType)) {
                                entry.setRelationship(relationshipResult.getString(relationshipIdx));
                                entityList.add(entry);
                            }
                        }
                        mediaResult.close();
                    }
                    relationshipResult.close();
                }
                catch (final Exception ignored) {
                }
                finally {
                    StringUtils.closeQuietly(mediaResult);
                    StringUtils.closeQuietly(relationshipResult);
                }
            }
        }

        return entityList;
    }

    /**
     * Returns MEDIA rows whose STATUS is PENDING_DOWNLOAD or DOWNLOADING, that is, queued or
     * in-progress downloads, in cursor order. A failure partway through returns the rows read so
     * far.
     */
    public static List<MediaEntry> findPendingMedia() {
        final List<MediaEntry> entryList = new ArrayList<>();

        final String whereClause = "STATUS=? OR STATUS=?";
        final String[] whereArgs = new String[] { DownloadState.PENDING_DOWNLOAD.name(), DownloadState.DOWNLOADING.name() };

        synchronized (lock) {
            final SQLiteDatabase db = dbHelper.getReadableDatabase();

            Cursor result = null;
            try {
                result = db.query(
                        true,
                        "MEDIA",
                        null,
                        whereClause,
                        whereArgs,
                        null,
                        null,
                        null,
                        null);

                while (result.moveToNext()) {
                    entryList.add(readMedia(result));
                }
                result.close();
            }
            catch (final Exception ignored) {
            }
            finally {
                StringUtils.closeQuietly(result);
            }
        }

        return entryList;
    }

    /**
     * Finds the MEDIA row for media's id, type and quality. Quality is bound as text, for example
     * 720 as "720", which SQLite converts for the comparison with the INTEGER column. media must
     * be non-null, since its getters run before the try. Returns the first match, or null when
     * none matches or the query fails.
     */
    public static MediaEntry findMedia(final MediaInfo media) {
        final String[] selectionArgs = new String[] {
                media.getMediaId(),
                media.getMediaType(),
                Integer.toString(media.getQuality()),
        };

        MediaEntry entry = null;
        synchronized (lock) {
            final SQLiteDatabase db = dbHelper.getReadableDatabase();

            Cursor result = null;
            try {
                result = db.query(
                        "MEDIA",
                        null,
                        "MEDIA_ID=? AND MEDIA_TYPE=? AND MEDIA_QUALITY=?",
                        selectionArgs,
                        null,
                        null,
                        null);
                if (result.moveToFirst()) {
                    entry = readMedia(result);
                }
                result.close();
            } catch (final Exception e) {
            } finally {
                StringUtils.closeQuietly(result);
            }
        }

        return entry;
    }

    /**
     * Upserts media by its id, type and quality: a matching row is overwritten with every column
     * from mediaToValues and keeps its ID; otherwise a new row is inserted. The check and the
     * write share one transaction under lock, so two calls through this class cannot both insert
     * the same key. Null media throws to the caller, while a null status throws inside the try and
     * is rolled back silently.
     */
    public static void saveMedia(final MediaEntry media) {
        final String[] selectionArgs = new String[] {
                media.mediaId,
                media.mediaType,
                Integer.toString(media.quality),
        };

        synchronized (lock) {
            final SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            Cursor result = null;
            try {
                result = db.query(
                        "MEDIA",
                        null,
                        "MEDIA_ID=? AND MEDIA_TYPE=? AND MEDIA_QUALITY=?",
                        selectionArgs,
                        null,
                        null,
                        null);

                if (result.moveToFirst()) {
                    final Object[] args = new Object[] { media.mediaId, media.status };

                    db.update(
                            "MEDIA",
                            mediaToValues(media),
                            "MEDIA_ID=? AND MEDIA_TYPE=? AND MEDIA_QUALITY=?",
                            selectionArgs);
                }
                else {
                    final Object[] args = new Object[] { media.mediaId };

                    db.insert("MEDIA", null, mediaToValues(media));
                }
                result.close();

                db.setTransactionSuccessful();
            }
            catch (final Exception e) {
            }
            finally {
                StringUtils.closeQuietly(result);
                db.endTransaction();
            }
        }
    }
}
