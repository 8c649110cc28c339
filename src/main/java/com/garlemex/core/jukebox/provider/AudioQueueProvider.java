/*
 * Serves a playback queue stored in SQLite through the ContentProvider interface, routing each URI
 * by the matcher from QueueUris to the info key/value table, the audio-context table, the
 * queue-track table or the channel table. The current play position and the shuffle flag are
 * string entries in the info table, read and written by getPosition and savePosition. Queue edits
 * such as inserting at a position, deleting or reordering also recompute that stored position so
 * the same track stays current. Each queue track carries a position (play order) and an original
 * position (insertion order): the shuffle call rewrites only position, and unshuffle copies the
 * original back. Multi-step edits run inside a transaction on the DAO's database, and observers
 * are told of changes through QueueNotifier after the write.
 */
package com.garlemex.core.jukebox.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.AppHelpers;

import app.database.QueryBuilder;
import app.database.TableDao;
import app.util2.RandomUtils;
import app.util2.StringUtils;
import app.playback.provider.QueueNotifier;
import app.playback.provider.QueueUris;
import app.queue.db.AudioQueueDatabase;
import app.media.store.AudioContextsTable;
import app.media.store.ChannelDao;
import app.media.store.InfoTable;
import app.media.store.QueueTrackDao;
import app.media.store.QueueTrackDao.QueueTrackColumns;

import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

/**
 * This {@link ContentProvider} exposes the audio queue DB.
 */
public class AudioQueueProvider extends ContentProvider
{
    public static final String TAG = "AudioQueueProvider";

    /**
     * Owns the SQLite helper and exposes the table DAOs (infoTable, audioContextsTable,
     * queueTrackDao, channelDao, tables) that every operation goes through; assigned in onCreate.
     */
    public AudioQueueDatabase dbHelper;
    /**
     * Supplies the URI matcher and the base, info, tracks and channels URIs used to build result
     * URIs and notifications.
     */
    public QueueUris contract;
    /**
     * Maps incoming URIs to the integer codes switched on by query, insert, bulkInsert, delete and
     * update; codes not listed in a switch fall to its default branch.
     */
    public UriMatcher uriMatcher;
    /**
     * Sends change notifications through the app's ContentResolver, using URIs taken from the same
     * contract.
     */
    public QueueNotifier notifier;

    // region Content provider

    @Override
    public boolean onCreate()
    {
        // The matcher and the notifier both come from the contract, so the contract must be built
        // before either of them.
        Context context = getContext();
        dbHelper = new AudioQueueDatabase(context);
        contract = new QueueUris(context);
        uriMatcher = contract.getUriMatcher();
        notifier = new QueueNotifier(contract, getContext().getContentResolver());

        return true;
    }

    /**
     * No MIME type is reported for any URI.
     */
    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    /**
     * Dispatches on the matched code and returns a cursor, or null when the code is not handled or
     * an SQLiteException is caught, so callers must handle null.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        Cursor c = null;

        SQLiteDatabase db;
        switch (uriMatcher.match(uri))
        {
            // Info table listing: the caller's projection, selection, args and sort order pass
            // straight to QueryBuilder with the table aliased as T.
            case 100:
            {
                InfoTable infoTable = dbHelper.infoTable;
                db = infoTable.getReadableDb();

                try
                {
                    QueryBuilder builder = QueryBuilder.from(infoTable, false);
                    builder.alias = "T";
                    builder.columns = projection;
                    builder.where = selection;
                    builder.whereArgs = selectionArgs;
                    builder.orderBy = new String[] { sortOrder };
                    c = builder.query(db);
                }
                catch (SQLiteException e)
                {
                    // no cursor is returned
                }
                break;
            }
            case 101:
            {
                // Single info entry: the key is the URI's last path segment, so a URI ending in
                // /POSITION reads the POSITION entry.
                String lastSegment = uri.getLastPathSegment();
                c = dbHelper.infoTable.queryByKey(projection, lastSegment);
                break;
            }
            // Audio contexts, newest first: projection, selection and sortOrder are ignored, all
            // table columns are returned, and only rows with a positive timestamp are kept.
            case 200:
            {
                String limitStr = uri.getQueryParameter("limit");
                int limit = 0;
                // A missing or empty limit parameter leaves limit 0, meaning no LIMIT; a value
                // that is not an integer makes Integer.parseInt throw NumberFormatException out of
                // query.
                if (!TextUtils.isEmpty(limitStr))
                {
                    limit = Integer.parseInt(limitStr);
                }
                TableDao daoAudioContext = dbHelper.audioContextsTable;
                db = daoAudioContext.getReadableDb();
                String[] columns = daoAudioContext.getColumns();
                String selectionNonEmpty = AudioContextsTable.AudioContextColumns.timestampSecColumn.name + ">0";
                String orderBy = AudioContextsTable.AudioContextColumns.timestampSecColumn.name + " DESC";
                String limitStrVal = null;
                // Zero or negative limits pass null, which SQLiteDatabase.query treats as no
                // limit; limit=20 becomes LIMIT 20.
                if (limit > 0)
                {
                    limitStrVal = String.valueOf(limit);
                }
                c = db.query("AUDIO_CONTEXTS", columns, selectionNonEmpty, null, null, null, orderBy, limitStrVal);
                break;
            }
            // Queue tracks joined with their audio context: the inner join drops any track whose
            // audioContextId has no row in AUDIO_CONTEXTS, and the caller's columns may name
            // either alias T or A.
            case 300:
            {
                TableDao queueDao = dbHelper.queueTrackDao;
                db = queueDao.getReadableDb();
                // The read runs inside a transaction that is committed only once the cursor was
                // built; on SQLiteException c stays null and endTransaction rolls back.
                db.beginTransaction();

                try
                {
                    QueryBuilder builder = QueryBuilder.from(queueDao, false);
                    builder.alias = "T";
                    builder.columns = projection;
                    builder.where = selection;
                    builder.whereArgs = selectionArgs;
                    QueryBuilder.Join join = QueryBuilder.Join.inner("AUDIO_CONTEXTS");
                    join.alias = "A";
                    join.on("T", QueueTrackColumns.audioContextId,
                            "A", AudioContextsTable.AudioContextColumns.idColumn);
                    builder.join(join);
                    builder.orderBy = new String[] { sortOrder };
                    c = builder.query(db);
                    db.setTransactionSuccessful();
                }
                catch (SQLiteException e)
                {
                    // no cursor is returned
                }
                finally
                {
                    db.endTransaction();
                }
                break;
            }
            // Channels, joined to audio contexts the same way as the track query but without a
            // transaction.
            case 400:
            {
                TableDao channelDao = dbHelper.channelDao;
                db = channelDao.getReadableDb();

                try
                {
                    QueryBuilder builder = QueryBuilder.from(channelDao, false);
                    builder.alias = "T";
                    builder.columns = projection;
                    builder.where = selection;
                    builder.whereArgs = selectionArgs;
                    QueryBuilder.Join join = QueryBuilder.Join.inner("AUDIO_CONTEXTS");
                    join.alias = "A";
                    join.on("T", ChannelDao.ChannelColumns.audioContextId,
                            "A", AudioContextsTable.AudioContextColumns.idColumn);
                    builder.join(join);
                    builder.orderBy = new String[] { sortOrder };
                    c = builder.query(db);
                }
                catch (SQLiteException e)
                {
                    // no cursor is returned
                }
                break;
            }
            default:
                break;
        }

        return c;
    }

    // endregion Content provider

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values)
    {
        // Returns the count from the branch that ran, or 0 for unhandled codes or when a
        // transaction failed before a count was set.
        int rowsInserted = 0;
        QueueTrackDao dao;

        switch (uriMatcher.match(uri))
        {
            // Replaces the info table content with the given rows and notifies the URI that was
            // called.
            case 100:
                rowsInserted = dbHelper.infoTable.replaceAll(values);
                notifier.resolver.notifyChange(uri, null);
                break;
            case 300:
            {
                // Appending tracks: the branch is chosen by the stored IS_SHUFFLED flag, not by a
                // URI parameter; Boolean.parseBoolean gives false for a missing entry.
                boolean isShuffleOn = Boolean.parseBoolean(dbHelper.infoTable.getValue("IS_SHUFFLED"));
                if (isShuffleOn)
                {
                    // shuffle_forceFirst is an index into the new rows (0 = first inserted) and
                    // picks the new track that lands right after the current one; missing or
                    // non-numeric values give -1, meaning none.
                    String forceFirst = uri.getQueryParameter("shuffle_forceFirst");
                    int forceFirstInt = -1;
                    if (forceFirst != null)
                    {
                        try
                        {
                            forceFirstInt = Integer.parseInt(forceFirst);
                        }
                        catch (NumberFormatException e)
                        {
                            // no track is forced first
                            forceFirstInt = -1;
                        }
                    }

                    // Read before the transaction: -1 when no POSITION is stored.
                    int realPosition = getPosition();
                    dao = dbHelper.queueTrackDao;
                    SQLiteDatabase database = dao.getWritableDb();
                    database.beginTransaction();
                    int[] shuffleInserts = new int[] {};
                    try
                    {
                        // Counting runs inside the write transaction, so the count matches the
                        // rows the new tracks are appended after.
                        Cursor c = database.rawQuery(
                                String.format(Locale.US,
                                        "SELECT COUNT(%s),MAX(%s) FROM %s",
                                        QueueTrackColumns.position.name,
                                        QueueTrackColumns.position.name,
                                        "QUEUE_TRACKS"), null);
                        int tracksCount;
                        int firstToSort;
                        // firstToSort is the first slot after the current track, capped at the
                        // count: with 5 tracks and position 2 it is 3, and with no stored position
                        // (-1) it is 0.
                        if (c != null && c.moveToFirst())
                        {
                            tracksCount = c.getInt(0);
                            firstToSort = Math.min(realPosition + 1, tracksCount);
                        }
                        else
                        {
                            // No result row: the queue is treated as empty.
                            firstToSort = 0;
                            tracksCount = 0;
                        }
                        StringUtils.closeQuietly(c);

                        // One slot per input row, -1 until that row is inserted; a row whose
                        // insert returns -1 leaves its slot at -1 and does not advance insertAt,
                        // so later rows close the gap.
                        shuffleInserts = new int[values.length];

                        Arrays.fill(shuffleInserts, -1);
                        boolean queuePlaylistInsert = false;
                        int insertAt = 0;
                        for (ContentValues row : values)
                        {
                            // Each row's own position is taken as relative to the batch:
                            // originalPosition becomes that value plus tracksCount, while position
                            // is the next free slot. With 5 tracks, a row carrying position 1 that
                            // is the second successful insert gets position 6 and originalPosition
                            // 6.
                            int originalToInsert = row.getAsInteger(QueueTrackColumns.position.name) + tracksCount;
                            int positionToInsert = insertAt + tracksCount;
                            row.put(QueueTrackColumns.position.name, positionToInsert);
                            row.put(QueueTrackColumns.originalPosition.name, originalToInsert);

                            if (database.insert("QUEUE_TRACKS", null, row) >= 0L)
                            {
                                shuffleInserts[insertAt] = positionToInsert;
                                insertAt++;
                                queuePlaylistInsert = true;
                            }
                        }

                        Random rand = RandomUtils.currentRandom();

                        // Only what lies after the current track is shuffled; the current track
                        // and every slot before firstToSort stay put.
                        if (queuePlaylistInsert)
                        {
                            // Moves the forced new track (batch index plus tracksCount) into the
                            // slot right after the current track, then excludes that slot from
                            // shuffling. Example: 5 tracks, position 2, forceFirst 1: positions 3
                            // and 6 swap and shuffling starts at 4.
                            if (forceFirstInt != -1)
                            {
                                dao.swapPositions(firstToSort, forceFirstInt + tracksCount);
                                firstToSort++;
                            }
                            // Swaps downward over the range [firstToSort, newTracksCount): with 8
                            // tracks and firstToSort 4, currentPos runs 7, 6, 5 and each swaps
                            // with a random slot from 4 to 7, mixing old tracks after the current
                            // one with the new ones.
                            int newTracksCount = tracksCount + insertAt;
                            for (int currentPos = newTracksCount - 1; currentPos > firstToSort; currentPos--)
                            {
                                int posToSwap = rand.nextInt(newTracksCount - firstToSort) + firstToSort;
                                dao.swapPositions(currentPos, posToSwap);
                            }
                        }

                        database.setTransactionSuccessful();
                    }
                    catch (SQLiteException e)
                    {
                        // the transaction is rolled back
                    }
                    finally
                    {
                        database.endTransaction();
                    }
                    // The stored position advances by one for each new row whose appended slot is
                    // at or before it, using the slots recorded before swapping. With 5 tracks and
                    // position 2 the new slots 5, 6, 7 all lie after it, so nothing is saved.
                    int realRowIndex = realPosition;
                    for (int newPosition : shuffleInserts)
                    {
                        if (newPosition >= 0 && newPosition <= realRowIndex)
                        {
                            realRowIndex++;
                        }
                    }
                    if (realRowIndex != realPosition)
                    {
                        savePosition(realRowIndex);
                    }
                    // Counts every slot of shuffleInserts: values.length once the array was
                    // allocated, 0 if an SQLiteException came first.
                    rowsInserted = shuffleInserts.length;
                }
                else
                {
                    // Unshuffled append: the current track count is passed to insertTracks as both
                    // starting arguments, and nothing is written unless the count query returns a
                    // row.
                    dao = dbHelper.queueTrackDao;
                    SQLiteDatabase database = dao.getWritableDb();
                    database.beginTransaction();
                    Cursor c = null;
                    try
                    {
                        c = dao.queryCountAndMax(database);
                        if (c != null && c.moveToFirst())
                        {
                            int countBeforeInsertion = c.getInt(0);
                            rowsInserted = dao.insertTracks(values, database, countBeforeInsertion, countBeforeInsertion, null);
                            database.setTransactionSuccessful();
                        }
                    }
                    catch (SQLiteException e)
                    {
                        // the transaction is rolled back
                    }
                    finally
                    {
                        StringUtils.closeQuietly(c);
                        database.endTransaction();
                    }
                }

                // Position to play, if any
                String trackIdToPlay = uri.getQueryParameter("play_at_position");
                // Applies after either branch and overrides any position saved above; the value is
                // stored as given, and a non-integer throws NumberFormatException.
                if (trackIdToPlay != null)
                {
                    savePosition(Integer.parseInt(trackIdToPlay));
                }
                // Both notifications are sent whether or not the transaction committed.
                notifier.notifyQueueChanged();
                notifier.notifyPositionChanged();
                break;
            }
            /*
             * Queue playlist at a specific position
             */
            case 301:
            {
                int currentPositionAt = getPosition();

                // insertAtPosition is required: a missing parameter makes Integer.parseInt(null)
                // throw NumberFormatException.
                String posAsStr = uri.getQueryParameter("insertAtPosition");
                int insertAtPosition = Integer.parseInt(posAsStr);

                // Unlike the 300 branch, shuffle mode here comes from the URI parameter shuffle,
                // not from IS_SHUFFLED; a missing parameter means false.
                String shuffleParam = uri.getQueryParameter("shuffle");
                boolean shuffleOn = Boolean.parseBoolean(shuffleParam);

                dao = dbHelper.queueTrackDao;

                SQLiteDatabase database = dao.getWritableDb();
                database.beginTransaction();
                try
                {
                    // Opens a gap of values.length slots: every track at or after the insertion
                    // point moves up, so inserting 3 rows at 2 turns positions 2, 3, 4 into 5, 6,
                    // 7.
                    shiftPosition(database, insertAtPosition, QueueTrackColumns.position.name, values.length,
                            "UPDATE %1$s SET %2$s = %2$s + %3$d WHERE %2$s >= %4$d AND %2$s <= %5$d");

                    // When shuffled, original positions are left alone and the new rows start
                    // their original positions at dao.countTracks(database); otherwise original
                    // positions open the same gap at the insertion point.
                    if (!shuffleOn)
                    {
                        shiftPosition(database, insertAtPosition, QueueTrackColumns.originalPosition.name, values.length,
                                "UPDATE %1$s SET %2$s = %2$s + %3$d WHERE %2$s >= %4$d AND %2$s <= %5$d");
                    }

                    rowsInserted = dao.insertTracks(values, database, insertAtPosition,
                            shuffleOn ? dao.countTracks(database) : insertAtPosition, null);

                    database.setTransactionSuccessful();
                }
                catch (SQLiteException e)
                {
                    // the transaction is rolled back
                }
                finally
                {
                    database.endTransaction();
                }

                // Keeps the same track current: with position 4 and 3 rows inserted at 2, POSITION
                // becomes 7, while a current track before the gap keeps its index.
                if (currentPositionAt >= insertAtPosition)
                {
                    savePosition(currentPositionAt + values.length);
                }

                notifier.notifyQueueChanged();
                notifier.notifyPositionChanged();
                break;
            }
            // Append like the unshuffled 300 branch, but insertTracks also receives the origin ids
            // already present so it can compare new rows against them.
            case 302:
            {
                dao = dbHelper.queueTrackDao;
                SQLiteDatabase database = dao.getWritableDb();
                database.beginTransaction();
                Cursor countCursor = null;
                Cursor existingCursor = null;
                try
                {
                    countCursor = dao.queryCountAndMax(database);
                    if (countCursor != null && countCursor.moveToFirst())
                    {
                        int countBeforeInsertion = countCursor.getInt(0);
                        // Collects the distinct origin ids already queued, in order, into an array
                        // sized to that count, which insertTracks binary-searches. The array is
                        // null when the queue is empty.
                        existingCursor = database.query(true, dao.table.tableName,
                                new String[] { QueueTrackColumns.originId.name }, null, null, null, null, QueueTrackColumns.originId.name, null);
                        String[] existingValues;
                        if (existingCursor != null && existingCursor.moveToFirst())
                        {
                            existingValues = new String[existingCursor.getCount()];
                            int index = 0;
                            do
                            {
                                existingValues[index] = existingCursor.getString(0);
                                index++;
                            }
                            while (existingCursor.moveToNext());
                        }
                        else
                        {
                            existingValues = null;
                        }
                        rowsInserted = dao.insertTracks(values, database, countBeforeInsertion, countBeforeInsertion, existingValues);
                        database.setTransactionSuccessful();
                    }
                }
                catch (SQLiteException e)
                {
                    // the transaction is rolled back
                }
                finally
                {
                    StringUtils.closeQuietly(countCursor);
                    StringUtils.closeQuietly(existingCursor);
                    database.endTransaction();
                }
                notifier.notifyQueueChanged();
                // The position itself is not rewritten here; only its info URI is notified
                // alongside the queue.
                notifier.notifyUri(contract.getInfoUri("POSITION"));
                break;
            }
            // Replaces the whole queue with the given rows; the stored position is left as it was.
            case 303:
                dao = dbHelper.queueTrackDao;
                rowsInserted = dao.replaceAll(values);
                notifier.notifyQueueChanged();
                break;
            default:
                break;
        }

        return rowsInserted;
    }

    /**
     * Returns a URI naming the written row, or null for codes it does not handle, including 300
     * and 301.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        Uri resultUri = null;
        TableDao dao;
        long rowID = -1;
        SQLiteDatabase db;

        switch (uriMatcher.match(uri))
        {
            // The result URI is built from the key column of the values, so key POSITION gives
            // base/infos/POSITION, and only that URI is notified.
            case 100:
                dbHelper.infoTable.replace(values);

                resultUri = contract.baseUri.buildUpon()
                        .appendEncodedPath("infos/" + values.getAsString(InfoTable.InfoColumns.keyColumn.name))
                        .build();
                notifier.notifyUri(resultUri);
                break;

            case 300:
            case 301:
                // Unsupported operation
                break;

            case 400:
                dao = dbHelper.channelDao;
                db = dao.getWritableDb();
                db.beginTransaction();
                try
                {
                    // On SQLiteException rowID stays -1, so the returned URI ends in channels/-1
                    // rather than being null; no notification is sent.
                    rowID = db.insert(dao.table.tableName, null, values);
                    db.setTransactionSuccessful();
                }
                catch (SQLiteException e)
                {
                    rowID = -1;
                }
                finally
                {
                    db.endTransaction();
                }
                resultUri = contract.baseUri.buildUpon().appendEncodedPath("channels/" + rowID).build();
                break;
            case 200:
            {
                dao = dbHelper.audioContextsTable;
                db = dao.getWritableDb();
                db.beginTransaction();
                Cursor c = null;
                try
                {
                    // Looks up an existing context matching the given values through
                    // builder.where(values, timestamp column); if one exists its id is copied into
                    // values so replace overwrites that row instead of adding another.
                    QueryBuilder builder = QueryBuilder.from(dao, false);
                    builder.columns = new String[] { AudioContextsTable.AudioContextColumns.idColumn.name };
                    builder.where(values, AudioContextsTable.AudioContextColumns.timestampSecColumn.name);
                    c = builder.query(db);
                    if (c.moveToFirst())
                    {
                        rowID = c.getLong(c.getColumnIndex(AudioContextsTable.AudioContextColumns.idColumn.name));
                        values.put(AudioContextsTable.AudioContextColumns.idColumn.name, rowID);
                    }
                    // rowID is what dao.replace returns; if the lookup or replace throws, it keeps
                    // the looked-up id or -1.
                    rowID = dao.replace(values);
                    db.setTransactionSuccessful();
                }
                catch (SQLiteException e)
                {
                    // the transaction is rolled back
                }
                finally
                {
                    StringUtils.closeQuietly(c);
                    db.endTransaction();
                }
                resultUri = contract.baseUri.buildUpon().appendEncodedPath("contexts/" + rowID).build();
                break;
            }
            default:
                break;
        }
        return resultUri;
    }

    /**
     * Returns the number of rows deleted: 0 for unhandled codes or when the transaction rolled
     * back.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        int deleted = 0;

        int match = uriMatcher.match(uri);
        // Read for every code, though only the 301 branch uses it.
        int currentPositionAt = getPosition();
        switch (match)
        {
            case 101:
            {
                // Deletes the info entry whose key is the last path segment; no notification is
                // sent.
                String keyPos = uri.getLastPathSegment();
                deleted = dbHelper.infoTable.deleteByKey(keyPos);
                break;
            }
            case 300:
                // Unsupported operation: delete table
                break;
            case 301:
            {
                // The index to remove comes from the insertAtPosition parameter, the same name the
                // insert-at-position path uses.
                String indexAsStr = uri.getQueryParameter("insertAtPosition");
                int indexToDelete = Integer.parseInt(indexAsStr);

                TableDao daoQueue = dbHelper.queueTrackDao;
                SQLiteDatabase db = daoQueue.getWritableDb();
                db.beginTransaction();
                String where = String.format(Locale.US, "%s=?", QueueTrackColumns.position.name);
                String[] whereArgs = new String[] { Integer.toString(indexToDelete) };
                Cursor c = null;
                try
                {
                    // The row's original position is read before the delete, because the row is
                    // gone afterwards and its original slot must be closed too.
                    QueryBuilder builder = QueryBuilder.from(daoQueue, false);
                    builder.columns = new String[] { QueueTrackColumns.originalPosition.name };
                    builder.where = where;
                    builder.whereArgs = whereArgs;
                    c = builder.query(db);

                    int originalPosition = -1;
                    if (c.moveToFirst())
                    {
                        originalPosition = c.getInt(0);
                    }
                    deleted = db.delete("QUEUE_TRACKS", where, whereArgs);

                    // Closes both gaps: positions above the deleted one drop by one, and so do
                    // original positions above its original. Deleting position 3 whose original is
                    // 5 turns position 4 into 3 and original 6 into 5.
                    if (deleted > 0)
                    {
                        shiftPosition(db, indexToDelete, QueueTrackColumns.position.name, 1,
                                "UPDATE %1$s SET %2$s = %2$s - %3$d WHERE %2$s >= %4$d AND %2$s <= %5$d");
                        if (originalPosition >= 0)
                        {
                            shiftPosition(db, originalPosition, QueueTrackColumns.originalPosition.name, 1,
                                    "UPDATE %1$s SET %2$s = %2$s - %3$d WHERE %2$s >= %4$d AND %2$s <= %5$d");
                        }
                    }

                    db.setTransactionSuccessful();
                }
                catch (SQLiteException e)
                {
                    // the transaction is rolled back
                }
                finally
                {
                    StringUtils.closeQuietly(c);
                    db.endTransaction();
                }

                // The stored position drops by one when it was at or after the deleted index, so
                // deleting the current track at 3 makes POSITION 2.
                if (currentPositionAt >= indexToDelete)
                {
                    savePosition(currentPositionAt - 1);
                }
                notifier.notifyQueueChanged();
                notifier.notifyPositionChanged();
                break;
            }
            // Channel and context deletes pass the caller's selection straight to the DAO and send
            // no notification.
            case 400:
                deleted = dbHelper.channelDao.delete(selection, selectionArgs);
                break;
            case 200:
                deleted = dbHelper.audioContextsTable.delete(selection, selectionArgs);
                break;
            default:
                break;
        }

        return deleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        // Only the queue-track code is handled, as a plain UPDATE with the caller's selection;
        // returns -1 on SQLiteException, 0 for any other code, and sends no notification.
        int rowsUpdated = 0;
        switch (uriMatcher.match(uri))
        {
            case 300:
            {
                TableDao dao = dbHelper.queueTrackDao;
                SQLiteDatabase db = dao.getWritableDb();
                db.beginTransaction();
                try
                {
                    rowsUpdated = db.update(dao.table.tableName, values, selection, selectionArgs);
                    db.setTransactionSuccessful();
                }
                catch (SQLiteException e)
                {
                    rowsUpdated = -1;
                }
                finally
                {
                    db.endTransaction();
                }
                break;
            }
            default:
                break;
        }
        return rowsUpdated;
    }

    /**
     * Stores the play position as a decimal string under POSITION in the info table; getPosition
     * parses it back.
     */
    public final void savePosition(int position)
    {
        dbHelper.infoTable.insertInfo("POSITION", Integer.toString(position));
    }

    /**
     * Returns -1 when no POSITION entry exists, which callers treat as no current track; a stored
     * non-integer throws NumberFormatException.
     */
    public final int getPosition()
    {
        String positionAsStr = dbHelper.infoTable.getValue("POSITION");
        return positionAsStr == null ? -1 : Integer.parseInt(positionAsStr);
    }

    // Shifts the given column of the queue tracks from startPosition on, using the given UPDATE format
    private static void shiftPosition(SQLiteDatabase db, int startPosition, String atribute, int shiftAmount, String sqlFormat)
    {
        // The upper bound is fixed at Integer.MAX_VALUE, so every row from startPosition upward is
        // shifted.
        Integer lower = startPosition;
        Integer upper = Integer.MAX_VALUE;
        AppHelpers.checkNotNullWithMessage(lower, "lower must not be null");
        AppHelpers.checkNotNullWithMessage(upper, "lower must not be null");
        if (lower.compareTo(upper) > 0)
        {
            throw new IllegalArgumentException("lower must be less than or equal to upper");
        }
        // With the format strings used here, shifting position by 3 from 2 yields UPDATE
        // QUEUE_TRACKS SET col = col + 3 WHERE col >= 2 AND col <= 2147483647, col being the given
        // column.
        String sql = StringUtils.format(sqlFormat,
                new Object[] { "QUEUE_TRACKS", atribute, Integer.valueOf(shiftAmount), lower, upper });
        // Runs inside the caller's transaction and opens none of its own.
        db.execSQL(sql);
    }

    /**
     * Dispatches on the method name s; s2 is not read. POSITION and IS_SHUFFLED are read before
     * the switch, and only remove_keys returns a Bundle, every other method returning null.
     */
    @Override
    public Bundle call(String s, String s2, Bundle extras)
    {
        Bundle result = null;

        int currentPos = getPosition();
        boolean isShuffled = Boolean.parseBoolean(dbHelper.infoTable.getValue("IS_SHUFFLED"));

        switch (s)
        {
            case "reorder":
            {
                int from = extras.getInt("reorder_original");
                int to = extras.getInt("reorder_destination");
                // moveTrack moves the rows, then the stored position follows the current track:
                // moving 2 to 5 with position 4 gives 3, moving 5 to 1 with position 3 gives 4,
                // and moving the current track itself stores its destination.
                dbHelper.queueTrackDao.moveTrack(from, to, isShuffled);
                if (currentPos == from)
                {
                    savePosition(to);
                }
                else
                {
                    // Moving forward
                    if (to >= currentPos && currentPos > from)
                    {
                        savePosition(currentPos - 1);
                    }// Moving backward
                    else if (to <= currentPos && currentPos < from)
                    {
                        savePosition(currentPos + 1);
                    }
                }
                notifier.notifyQueueChanged();
                notifier.notifyPositionChanged();
                break;
            }
            case "clear_all":
            {
                // Truncates every table the helper lists within one transaction on a single
                // database, so an SQLiteException rolls back all of them together.
                AudioQueueDatabase database = dbHelper;
                SQLiteDatabase db = database.getWritableDatabase();
                db.beginTransaction();
                try
                {
                    for (TableDao table : database.tables)
                    {
                        table.truncate(db, true);
                    }
                    db.setTransactionSuccessful();
                }
                catch (SQLiteException e)
                {
                    // the transaction is rolled back
                }
                finally
                {
                    db.endTransaction();
                }

                notifier.notifyQueueChanged();
                notifier.notifyUri(contract.tracksUri);
                notifier.notifyUri(contract.channelsUri);
                notifier.notifyUri(contract.tracksUri);
                break;
            }
            case "clear":
            {
                boolean dbResult = false;
                // queue_changed decides only whether the queue notification is sent; the
                // QUEUE_CLEARED info URI and the tracks URI are notified whenever the transaction
                // committed.
                boolean notify = extras.getBoolean("queue_changed");
                SQLiteDatabase db = dbHelper.getWritableDatabase();

                db.beginTransaction();
                try
                {
                    // Tracks and channels are emptied and POSITION and IS_MOD removed, so
                    // getPosition returns -1 afterwards; other info entries such as IS_SHUFFLED
                    // remain.
                    dbHelper.queueTrackDao.truncate(db, true);
                    dbHelper.channelDao.truncate(db, true);

                    dbHelper.infoTable.deleteByKey("POSITION");
                    dbHelper.infoTable.deleteByKey("IS_MOD");

                    db.setTransactionSuccessful();
                    dbResult = true;
                }
                catch (SQLiteException e)
                {
                    // the transaction is rolled back
                }
                finally
                {
                    db.endTransaction();
                }
                if (dbResult)
                {
                    if (notify)
                    {
                        // Updates the queue
                        notifier.notifyQueueChanged();
                    }

                    notifier.notifyUri(notifier.uris.getInfoUri("QUEUE_CLEARED"));
                    notifier.notifyUri(contract.tracksUri);
                }
                break;
            }
            case "clear_from_position":
            {
                int positionFrom = extras.getInt("clear_position");
                // A negative clear_position does nothing; otherwise deleteFromPosition runs and
                // the queue is notified, with the stored position left unchanged.
                if (positionFrom >= 0)
                {
                    dbHelper.queueTrackDao.deleteFromPosition(positionFrom);
                    // Updates the queue
                    notifier.notifyQueueChanged();
                }
                break;
            }
            case "shuffle":
                // Only acts when not already shuffled: rows are read in random() order and given
                // new positions, while originalPosition is untouched for unshuffle to copy back
                // later.
                if (!isShuffled)
                {
                    TableDao dao = dbHelper.queueTrackDao;
                    SQLiteDatabase database = dao.getWritableDb();
                    database.beginTransaction();
                    ContentValues current = new ContentValues();
                    String[] whereArgs = new String[1];
                    Cursor c = null;
                    try
                    {
                        QueryBuilder builder = QueryBuilder.from(dao, false);
                        builder.columns = new String[] {
                                "rowid",
                                QueueTrackColumns.position.name,
                                QueueTrackColumns.originalPosition.name };
                        builder.orderBy = new String[] { "random()" };
                        c = builder.query(database);
                        // The current track takes position 0, the others follow from 1
                        int posValue = 1;

                        // With no current track no slot 0 is reserved, so numbering starts at 0.
                        if (currentPos < 0)
                        {
                            posValue = 0;
                        }
                        int indexRowId = c.getColumnIndex("rowid");

                        // Example with four tracks and position 2: the track at 2 gets 0 and the
                        // other three get 1, 2, 3 in random order. The same ContentValues is
                        // reused, its position key overwritten on each pass.
                        while (c.moveToNext())
                        {
                            whereArgs[0] = String.valueOf(c.getInt(indexRowId));
                            int value = c.getInt(c.getColumnIndex(QueueTrackColumns.position.name));
                            if (value == currentPos)
                            {
                                // To get this item at the first with shuffle
                                current.put(QueueTrackColumns.position.name, 0);
                            }
                            else
                            {
                                current.put(QueueTrackColumns.position.name, posValue);
                                posValue++;
                            }
                            database.update("QUEUE_TRACKS", current, "rowid=?", whereArgs);
                        }

                        database.setTransactionSuccessful();
                    }
                    catch (SQLiteException e)
                    {
                        // the transaction is rolled back
                    }
                    finally
                    {
                        StringUtils.closeQuietly(c);
                        database.endTransaction();
                    }

                    // Written once the transaction has ended: the flag becomes true and the
                    // current track, now at slot 0, is saved as position 0.
                    dbHelper.infoTable.insertInfo("IS_SHUFFLED", "true");

                    savePosition(0);

                    notifier.notifyQueueChanged();
                    notifier.notifyUri(contract.tracksUri);
                }
                break;
            // Reverses shuffle: finds the current track's original position first, then sets every
            // row's position to its original position in one UPDATE.
            case "unshuffle":
                if (isShuffled)
                {
                    TableDao dao = dbHelper.queueTrackDao;
                    SQLiteDatabase database = dao.getWritableDb();
                    database.beginTransaction();
                    try
                    {
                        QueryBuilder builder = QueryBuilder.from(dao, false);
                        builder.columns = new String[] { QueueTrackColumns.originalPosition.name };
                        String where = String.format(Locale.US, "%s=?", QueueTrackColumns.position.name);
                        String[] whereArgs = new String[] { Integer.toString(currentPos) };
                        builder.where = where;
                        builder.whereArgs = whereArgs;
                        final Cursor c = builder.query(database);

                        // If no row sits at the current position (for example -1), currentPos is
                        // kept and saved unchanged; a current track at shuffled position 0 with
                        // original 3 makes POSITION 3.
                        if (c.moveToFirst())
                        {
                            currentPos = c.getInt(0);
                        }

                        StringUtils.closeQuietly(c);
                        String sql = String.format(Locale.US, "UPDATE %s SET %s = %s",
                                "QUEUE_TRACKS",
                                QueueTrackColumns.position.name,
                                QueueTrackColumns.originalPosition.name);
                        database.execSQL(sql);
                        database.setTransactionSuccessful();
                    }
                    catch (SQLiteException e)
                    {
                        // the transaction is rolled back
                    }
                    finally
                    {
                        database.endTransaction();
                    }

                    dbHelper.infoTable.insertInfo("IS_SHUFFLED", "false");

                    savePosition(currentPos);

                    notifier.notifyQueueChanged();
                    notifier.notifyUri(contract.tracksUri);
                }
                break;
            case "remove_keys":
                // Deletes the listed info keys and returns their count under rows; null extras or
                // a missing keys array return null without touching the table.
                if (extras != null)
                {
                    String[] keys = extras.getStringArray("keys");
                    if (keys != null)
                    {
                        int deleted = dbHelper.infoTable.deleteKeys(keys);
                        result = new Bundle();
                        result.putInt("rows", deleted);
                        notifier.notifyUri(contract.tracksUri);
                    }
                }
                break;
            case "set_position_from_origin_position":
                if (extras != null)
                {
                    // Maps an original position to the current play position; a negative value
                    // does nothing, and a missing key reads as 0 through getInt.
                    int originalPosition = extras.getInt("original_position");
                    if (originalPosition >= 0)
                    {
                        TableDao dao = dbHelper.queueTrackDao;
                        SQLiteDatabase db = dao.getReadableDb();
                        int positionToSet = -1;
                        Cursor c = null;
                        try
                        {
                            QueryBuilder builder = QueryBuilder.from(dao, false);
                            builder.alias = "T";
                            builder.columns = new String[] { QueueTrackColumns.position.name };
                            String where = QueueTrackColumns.originalPosition.name + "=?";
                            String[] whereArgs = new String[] { Integer.toString(originalPosition) };
                            builder.where = where;
                            builder.whereArgs = whereArgs;
                            c = builder.query(db);
                            if (c.moveToFirst())
                            {
                                positionToSet = c.getInt(0);
                            }
                        }
                        catch (SQLiteException e)
                        {
                            // the position stays -1
                        }
                        finally
                        {
                            StringUtils.closeQuietly(c);
                        }
                        // Stores the found position, or -1 when no row matched or the query threw;
                        // only the queue is notified, not the position URI.
                        dbHelper.infoTable.insertInfo("POSITION", Integer.toString(positionToSet));
                        notifier.notifyQueueChanged();
                    }
                }
                break;
            default:
                break;
        }

        return result;
    }
}
