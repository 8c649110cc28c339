/*
 * Saves the skip history string and its salted hash as two info rows. If the string is empty, it
 * removes both rows instead. It returns true only when the store reports exactly two rows
 * affected. The hash comes from SkipHistoryManager.computeHash, so FetchSkipHistoryTask can verify
 * the data when it loads.
 */
package jukebox.history;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import app.async.AsyncLoader;
import app.jukebox.track.Stats;
import app.media.store.InfoTable;
import app.playback.provider.PlaybackStore;

public class StoreSkipHistoryTask extends AsyncLoader<Boolean> {


    public final String data;
    public final Stats source;
    public final String salt;

    public StoreSkipHistoryTask(Context context, Stats  source, String data, String salt) {
        super(context);
        this.source = source;
        this.data = data;
        this.salt = salt;
    }

    @Override
    public Boolean loadInBackground() {
        Context context = (Context)this.context.get();
        if (context == null) {
            throw new IllegalStateException("The required task could not be runned. Probably the Service was killed by the system");
        }

        // Null or empty data deletes both keys, so no hash is left without its history.
        if (TextUtils.isEmpty(data)) {
            return ((PlaybackStore) source).removeKeys(new String[]{"SKIP_TRACK_HISTORY", "SKIP_TRACK_HISTORY_HASH"}) == 2 ? Boolean.TRUE : Boolean.FALSE;
        }
        ContentValues contentValues = new ContentValues();
        InfoTable.putValues(contentValues, "SKIP_TRACK_HISTORY", this.data, true);
        ContentValues contentValues2 = new ContentValues();
        InfoTable.putValues(contentValues2, "SKIP_TRACK_HISTORY_HASH", SkipHistoryManager.computeHash(this.data, this.salt), true);
        // Both rows go in one insert call, and any count other than 2 is reported as false.
        return ((PlaybackStore) source).insertValues(new ContentValues[]{contentValues, contentValues2}) == 2 ? Boolean.TRUE : Boolean.FALSE;
    }
}
