package app.jukebox;

import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.util.ToStringHelper;
import app.player.controller.MockedPlayerController;
import app.player.controller.PlayerCallbackAdapter;
import data.cursor.CursorAutoCloser;
import data.cursor.TaggedCursor;
import app.playback.provider.PlaybackStore;
import app.media.store.QueueTrackDao;
import app.jukebox.track.Stats;

import java.util.ArrayList;

/**
 * Reloads the play queue whenever the tracks URI of the PlaybackStore contexts table changes.
 * onChange filters by URI and posts a ReloadTask to the main-thread handler, which calls
 * reloadCursor. That method, under lock, replaces any running CursorLoader with a new one sorted
 * by position ascending. Its load listener wraps the result, stores it in cursorHelper and pushes
 * a fresh copy of the player's queue items to _queueTracks. The constructor does not set context
 * and queueHolder, so both must be assigned before onChange or reloadCursor run.
 */
public class TrackCursorObserver extends ContentObserver implements ItemSource {
    public Context context;
    public final String TAG = TrackCursorObserver.class.getSimpleName();
    public Stats queueHolder;
    public final CursorAutoCloser dataSource;
    public final ItemSource.ItemListener callbacks;
    public final Object lock = new Object();
    public Handler handler = new Handler(Looper.getMainLooper());
    public Loader.OnLoadCompleteListener<Cursor> loadListener;
    public final CursorTrackList cursorHelper = new CursorTrackList();
    public CursorLoader loader;

    /**
     * The sort order.
     */
    public static final String SORT_ORDER =
            ToStringHelper.concat(new StringBuilder(), QueueTrackDao.QueueTrackColumns.position.name, " ASC");

    public TrackCursorObserver(ItemSource.ItemListener listener, CursorAutoCloser source) {
        // A null handler makes the system call onChange on whatever thread delivers the change,
        // which is why onChange hands its work to the main-thread handler.
        super(null);
        callbacks = listener;
        dataSource = source;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // Changes with no URI, or for any other URI, are ignored.
        if (uri == null || !((PlaybackStore) queueHolder).contextsTable.tracksUri.equals(uri)) {
            return;
        }
        handler.post(new ReloadTask(TrackCursorObserver.this));
    }

    public void unregister(Context context) {
        context.getContentResolver().unregisterContentObserver(this);
    }

    public void reloadCursor(boolean single) {
        synchronized (lock) {
            // The old listener is removed before stopping, so a result from the replaced loader is
            // not delivered after the new one starts.
            if (loader != null) {
                loader.unregisterListener(loadListener);
                loader.stopLoading();
                loader = null;
            }
            loader = new CursorLoader(context, ((PlaybackStore) queueHolder).contextsTable.tracksUri, null, null, null, SORT_ORDER);
            loadListener = new LoadCompleteListener(single);
            // Id 51 lets onLoadComplete ignore loads with any other id.
            loader.registerListener(51, loadListener);
            loader.startLoading();
        }
    }

    /**
     * Handles callbacks from the {@link Loader.OnLoadCompleteListener}
     * registered to the {@link CursorLoader}.
     */
    private class LoadCompleteListener implements Loader.OnLoadCompleteListener {

        public final boolean refresh;

        private LoadCompleteListener(boolean flag) {
            refresh = flag;
        }

        @Override
        public void onLoadComplete(Loader loader, Object obj) {
            Cursor cursor = (Cursor) obj;
            if (loader.getId() == 51) {
                // A null cursor is stored as null. Otherwise the cursor is tagged with the
                // loader's URI string and passed through dataSource.wrap.
                Cursor newCursor = cursor == null ? null : dataSource.wrap(new TaggedCursor(cursor, ((CursorLoader) loader).getUri().toString()));
                cursorHelper.setCursor(newCursor);
                PlayerCallbackAdapter loadCallback = (PlayerCallbackAdapter) callbacks;
                MockedPlayerController manager = loadCallback.player;
                // manager.queueTracks receives a fresh ArrayList snapshot of the items. The same list
                // is posted to the queue tracks data.
                ArrayList list = manager.queueTracks = new ArrayList<>(((CursorTrackList) (Object) manager.getAudioQueue()).getItems());
                manager._queueTracks.postValue(list);
            }
        }
    }

}
