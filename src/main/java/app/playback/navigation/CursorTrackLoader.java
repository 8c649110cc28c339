/*
 * Keeps a cursor over the queued tracks and serves them by position. startLoading first refreshes
 * the current channel record synchronously, then starts an asynchronous CursorLoader;
 * onLoadComplete stores the resulting cursor and hands its count to the PlaybackController. Cursor
 * access goes through the shared lock, and close releases both loader and cursor, so later reads
 * return null or zero.
 */
package app.playback.navigation;

import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import app.logging.CrashlyticsLogger;
import app.media.store.AudioContextsTable;
import app.media.store.ChannelDao;
import app.media.store.QueueTrackDao;
import app.playback.provider.PlaybackStore;
import app.playback.provider.QueueObserver;
import app.queue.model.ChannelEntity;
import app.queue.model.QueueTrackEntity;
import app.util2.StringUtils;

/**
 * Loads the queued tracks from the content provider with a CursorLoader and keeps the cursor to read tracks by position.
 */

public class CursorTrackLoader implements CursorHolder, Loader.OnLoadCompleteListener<Cursor> {
    public static final String TAG = "i";

    public Cursor cursor;
    public CursorLoader cursorLoader;
    public final Context context;
    public final PlaybackStore dataSource;
    public final CursorHolderCallback holderCallback;
    /**
     * Guards cursor and cursorLoader between the loader callback and callers of getTrackAt,
     * getCount and close.
     */
    public final Object lock = new Object();
    public final QueueObserver cursorCache;
    public ChannelEntity currentRecord;

    public CursorTrackLoader(Context context, PlaybackStore dataSource, CursorHolderCallback cursorHolderCallback, QueueObserver queueObserver) {
        this.context = context;
        this.dataSource = dataSource;
        this.holderCallback = cursorHolderCallback;
        this.cursorCache = queueObserver;
    }

    /**
     * Unregisters before stopping so onLoadComplete is no longer delivered to this object; the
     * loader is null if startLoading was never called.
     */
    public void close() {
        synchronized (this.lock) {
            if (cursorLoader != null) {
                cursorLoader.unregisterListener(this);
                cursorLoader.stopLoading();
                cursorLoader = null;
            }

            StringUtils.closeQuietly(cursor);
            cursor = null;
        }
    }

    /**
     * Returns 0 while no load has completed or after close.
     */
    public synchronized int getCount() {
        synchronized (lock) {
            if (cursor == null) {
                return 0;
            }

            return cursor.getCount();
        }
    }

    public void startLoading() {
        synchronized (lock) {
            // currentRecord and the IS_MOD setting are updated synchronously, before the
            // asynchronous load starts.
            updateRecord();
            cursorCache.refreshAll();
            // Sorting by POSITION ascending makes cursor rows follow queue order, so getTrackAt(i)
            // returns the i-th queued track.
            this.cursorLoader = new CursorLoader(this.context, dataSource.contextsTable.tracksUri, null, null, null, "POSITION ASC");
            // Registers this object for onLoadComplete under loader id 42.
            cursorLoader.registerListener(42, this);
            cursorLoader.startLoading();
        }
    }

    /**
     * Reads the first row of the channels table into currentRecord, attaching its queue item, and
     * pushes it to the PlaybackController. A null cursor leaves currentRecord unchanged; an empty
     * one sets it to null. holderCallback must be a PlaybackController or the cast throws
     * ClassCastException.
     */
    public final void updateRecord() {
        String tag = TAG;
        Cursor cursor = null;
        ChannelEntity channel = null;
        try {
            cursor = this.context.getContentResolver().query(dataSource.contextsTable.channelsUri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    channel = ChannelDao.readChannel(cursor);
                    channel.queueItem = AudioContextsTable.readItem(cursor, new CrashlyticsLogger());
                }

                currentRecord = channel;
                String tag2 = TAG;
                Object[] args = {currentRecord};
            }
        } finally {
            StringUtils.closeQuietly(cursor);
        }

        ChannelEntity record = currentRecord;
        PlaybackController jukeboxPlayer = (PlaybackController) this.holderCallback;
        jukeboxPlayer.currentItem = record;
        // IS_MOD is set when there is no record or the record's priority is 2.
        jukeboxPlayer.focusManager.setModified(record == null || record.getFlagType() == 2);
    }

    /**
     * Returns null when no cursor is loaded or i is outside 0..count-1, since moveToPosition then
     * fails.
     */
    public QueueTrackEntity getTrackAt(int i) {
        QueueTrackEntity track = null;
        synchronized (lock) {
            if (cursor == null) {
                return null;
            }

            if (cursor.moveToPosition(i)) {
                track = QueueTrackDao.readTrack(cursor);
                track.queueItem = AudioContextsTable.readItem(cursor, new CrashlyticsLogger());
            }
        }
        return track;
    }

    @Override
    public void onLoadComplete(Loader<Cursor> loader, Cursor loadedCursor) {
        String tag = TAG;
        Object[] args = {loadedCursor.getCount()};
        // Storing the cursor and notifying the controller under one lock means a concurrent close
        // cannot run between the two.
        synchronized (this.lock) {
            this.cursor = loadedCursor;
            ((PlaybackController) this.holderCallback).processNextCommand(loadedCursor.getCount());
        }
    }
}
