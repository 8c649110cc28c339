/*
 * Holds a query cursor and a list view of its rows as QueueTrackEntity objects, each filled with
 * its track fields and its queue item read from the same row. The shown methods read and replace
 * the cursor and list only while holding lock. This lets setCursor swap the data while other
 * threads call getItems or isAtLastPosition.
 */
package app.jukebox;

import android.database.Cursor;

import app.queue.model.QueueItemEntity;
import app.queue.model.QueueTrackEntity;
import app.media.store.AudioContextsTable;
import app.media.store.QueueTrackDao;
import app.jukebox.track.Payload;
import app.logging.CrashlyticsLogger;
import app.database.CursorList;
import app.database.CursorReader;

import java.util.Collections;
import java.util.List;

public class CursorTrackList implements Payload<QueueTrackEntity> {
    public final Object lock = new Object();
    public Cursor cursor;
    public CursorList<QueueTrackEntity> items;
    /**
     * Starts at -1, before the first row.
     */
    public int position = -1;

    /**
     * Class for adapting cursor to track reader.
     */
    private class CursorTrackAdapter extends CursorReader<QueueTrackEntity> {

        public final CursorReader<QueueTrackEntity> trackReader;
        public final CursorReader<QueueItemEntity> contextReader;

        /**
         * Both readers are built on the same cursor, so the track fields and the queue item of one
         * entity come from one row.
         */
        public CursorTrackAdapter(Cursor cursor) {
            super(cursor);

            trackReader = QueueTrackDao.createCursorMapper(cursor);
            contextReader = AudioContextsTable.newCursorFactory(cursor, new CrashlyticsLogger());
        }

        @Override
        public void bindCursor(Cursor cursor) {
        }

        @Override
        public QueueTrackEntity createModel() {
            return trackReader.createModel();
        }

        @Override
        public void fillModel(QueueTrackEntity trackInfo) {
            trackReader.fillModel(trackInfo);
            // The queue item is read after the track fields, from the same cursor position.
            trackInfo.queueItem = contextReader.readModel();
        }
    }

    /**
     * @return a list of QueueTrackEntities
     */
    public List<QueueTrackEntity> getItems() {
        synchronized (lock) {
            if (items == null) {
                // With no cursor an empty list is returned instead of null; otherwise the live
                // list field itself is returned.
                return Collections.emptyList();
            } else {
                return items;
            }
        }
    }


    public boolean isAtLastPosition() {
        synchronized (lock) {
            // True when there is no list and when position is the last index. For example, an
            // empty cursor gives size - 1 = -1, which equals the initial position.
            return items == null || this.position == items.size - 1;
        }
    }

    public void setCursor(Cursor cursor) {
        synchronized (lock) {
            // Passing the same cursor instance again returns early, so the list is not rebuilt.
            if (cursor == this.cursor) {
                return;
            }

            this.cursor = cursor;

            if (this.cursor != null) {
                // The list spans the cursor from 0 across its getCount rows.
                this.items = new CursorList<>(this.cursor,
                        new CursorTrackAdapter(this.cursor), 0, this.cursor.getCount());
            } else {
                this.items = null;
            }
        }
    }
}
