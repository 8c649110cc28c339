/*
 * Loads the stored skip history, a comma-separated list of millisecond timestamps, and checks it
 * against its stored salted hash. If the hash matches, the timestamps are parsed in order.
 * Otherwise the result is fallbackCount entries set to the current time plus one, so every skip
 * counts as just used. A missing history yields null. A history that can't be parsed is logged and
 * also yields null.
 */
package jukebox.history;

import android.content.Context;

import app.async.AsyncLoader;
import app.jukebox.track.Stats;
import app.playback.provider.PlaybackStore;

import app.util.ToStringHelper;

import com.crashlytics.android.Crashlytics;

import java.util.LinkedList;

public class FetchSkipHistoryTask extends AsyncLoader<LinkedList<Long>> {

    public static final String TAG = "c";
    public final int fallbackCount;
    public final String salt;
    public final Stats preferences;

    public FetchSkipHistoryTask(Context context, Stats preferences, String jukebox, int i) {
        super(context);
        // Must equal the salt StoreSkipHistoryTask used when saving, or the hash check fails.
        this.salt = jukebox;
        this.fallbackCount = i;
        this.preferences = preferences;
    }

    public final LinkedList<Long> parseHistory(String str) {
        int i = 0;
        LinkedList<Long> linkedList = new LinkedList();
        String settings = ((PlaybackStore)preferences).getSetting("SKIP_TRACK_HISTORY_HASH");
        boolean hashMatches = false;
        // A missing hash counts as a mismatch.
        if (settings != null) {
            hashMatches = settings.equals(SkipHistoryManager.computeHash(str, salt));
        }
        if (hashMatches) {
            // An empty entry or any other text that isn't a number throws NumberFormatException,
            // which loadInBackground catches.
            for (String parseLong : str.split(",")) {
                linkedList.add(Long.valueOf(Long.parseLong(parseLong)));
            }
        } else {
            // Tampered or missing data: fill the history as if every skip was just used
            long currentTimeMillis = System.currentTimeMillis();
            while (i < fallbackCount) {
                // For example, fallbackCount 3 at time t gives [t+1, t+1, t+1].
                linkedList.add(Long.valueOf(1 + currentTimeMillis));
                i++;
            }
        }
        return linkedList;
    }

    @Override
    public LinkedList<Long> loadInBackground() {
        // Fails when the loader's context reference has been released.
        if (((Context) context.get()) == null) {
            throw new IllegalStateException("The required task could not be executed. Probably the Service was killed by the system");
        }
        LinkedList<Long> linkedList = null;
        try {
            String settings = ((PlaybackStore)preferences).getSetting("SKIP_TRACK_HISTORY");
            // When no history is stored, the result is null rather than an empty list.
            if (settings != null) {
                linkedList = parseHistory(settings);
            }
        } catch (NumberFormatException e) {
            Crashlytics.log(ToStringHelper.concat(new StringBuilder(), TAG, ": The skip history data stored into the DB is corrupted"));
            return null;
        }
        return linkedList;
    }
}
