/*
 * Holds the in-memory skip history and the current quota state, and maps track listen types to
 * skip codes and allowed action masks. setQuotaState starts a background history fetch whenever no
 * fetch has yet completed. The fetch callback then fills history and loaded. clearHistory and
 * persistHistory write the history back through StoreSkipHistoryTask as a comma-separated string
 * with a salted hash, and the store callback retries failed writes. Fetch and store both use the
 * salt "jukebox", which keeps the hash check consistent.
 */
package jukebox.history;

import android.content.Context;
import android.util.Base64;

import app.asset.Md5Util;
import app.async.BackgroundExecutor;
import app.async.ResultCallback;
import app.jukebox.track.ExtendedTrackData;
import app.jukebox.track.Stats;
import app.jukebox.track.TrackInfo.ListenType;
import app.playback.navigation.PlaybackController;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.List;

public class SkipHistoryManager implements SkipHistoryStore {

    public static final String TAG = "g";
    public final Context context;
    /**
     * Null before a fetch completes, when nothing is stored, or after a failed or corrupt fetch.
     */
    public LinkedList<Long> history;
    public final Quota<List<Long>> quota;
    public final Stats settings;
    public SkipHistoryState quotaState;
    public PlayableItem currentTrack;
    public final BackgroundExecutor taskRunner;
    /**
     * Set only by the fetch callback. Until then, each non-null setQuotaState starts another
     * fetch.
     */
    public boolean loaded;
    public final ResultCallback<LinkedList<Long>> fetchCallback = new SkipHistoryFetchCallback(this);
    public final ResultCallback<Boolean> storeCallback = new SkipHistoryStoreCallback(this);

    public SkipHistoryManager(Context context, BackgroundExecutor backgroundExecutor, Quota<List<Long>> quota, Stats source) {
        this.taskRunner = backgroundExecutor;
        this.context = context;
        this.quota = quota;
        this.settings = source;
    }


    public int toSkipCode(ExtendedTrackData bady){
        if (bady == null) {
            return -1;
        }
        ListenType streamType = PlaybackController.getListenType(bady);
        if (streamType == null) {
            return -1;
        }
        // Skip codes follow the declaration order of the listen types
        switch (streamType.ordinal()) {
            // For example, ordinal 3 maps to code 4, which getAllowedActions answers with mask 6
            // and reason 0.
            case 0:
            case 7:
            case 8:
                return 0;
            case 1:
            case 2:
                return 1;
            case 3:
                return 4;
            case 4:
            case 9:
                return 2;
            case 5:
                return 5;
            case 6:
                return 3;
            default:
                // Ordinals above 9 give -1, the same as a missing track or listen type.
                return -1;
        }

    }


    public void clearHistory() {
        // Nothing is written when the history is null or already empty.
        if (history != null && !history.isEmpty()) {
            history.clear();
            persistHistory();
        }
    }

    public final void persistHistory() {
        // A null history is stored as an empty string, which makes StoreSkipHistoryTask remove
        // both keys.
        String historyString = "";
        if (history != null) {
            StringBuilder stringBuffer = new StringBuilder();
            boolean first = true;
            for (Long l : history) {
                if (first) {
                    first = false;
                } else {
                    stringBuffer.append(',');
                }
                // For example, [100, 250] becomes 100,250.
                stringBuffer.append(l);
            }
            historyString = stringBuffer.toString();
        }
        StoreSkipHistoryTask storeTask = new StoreSkipHistoryTask(context, settings, historyString, "jukebox");
        taskRunner.execute(storeTask, storeCallback);
    }

    /**
     * Returns an action bit mask paired with a reason code. Bits of the quota state's flags decide
     * which mask applies to each skip code.
     */
    public androidx.core.util.Pair<Long, Integer> getAllowedActions(int skipCode) {
        SkipHistoryState state = quotaState;
        long actions = 0L;
        int reason = 0;
        if (state == null) {
            // Without a quota state, every action is denied with reason 0.
            return new androidx.core.util.Pair<>(0L, 0);
        }
        int flags = state.flags;
        switch (skipCode) {
            case -1:
                break;
            case 0:
                // With flag bit 1 clear, the mask drops to 3 with reason 1.
                if ((flags & 1) == 0) {
                    actions = 3L;
                    reason = 1;
                    break;
                }
                actions = 311L;
                break;
            case 1:
                actions = 295L;
                if ((flags & 2) == 0) {
                    reason = 3;
                    actions = 3L;
                }
                if ((flags & 1) == 0) {
                    // For example, flags 2 gives 0x127 with 0x100 removed, which is 39, with
                    // reason 1. Flags 0 gives mask 3 and keeps reason 3.
                    actions = actions & ~0x10L & ~0x100L;
                    if (reason == 0) {
                        reason = 1;
                    }
                }
                break;
            case 2:
                if ((flags & 8) == 0) {
                    actions = 3L;
                    reason = 1;
                    break;
                }
                actions = 311L;
                break;
            case 3:
                // With bit 8 set, code 3 falls through to code 5's mask 263.
                if ((flags & 8) == 0) {
                    actions = 3L;
                    reason = 1;
                    break;
                }
                // falls through
            case 5:
                actions = 263L;
                break;
            case 4:
                actions = 6L;
                break;
            default:
                // Unlisted codes get the full mask 311 with reason 0.
                actions = 311L;
                break;
        }
        return new androidx.core.util.Pair<>(Long.valueOf(actions), Integer.valueOf(reason));
    }

    public void setQuotaState(SkipHistoryState skipHistoryState) {
        quotaState = skipHistoryState;
        // A fetch needs a known state, because skipsAvailable becomes the fallback history length.
        if (!loaded && quotaState != null) {
            FetchSkipHistoryTask fetchTask = new FetchSkipHistoryTask(context, settings, "jukebox", quotaState.skipsAvailable);
           taskRunner.execute(fetchTask, fetchCallback);
        }
    }

    /**
     * When hashing throws, this falls back to Base64 of the data's UTF-8 bytes, or of its
     * default-charset bytes. Null data encodes zero bytes.
     */
    public static String computeHash(String data, String salt) {
        try {
            return Md5Util.md5Hex(data, salt);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            byte[] bytes = new byte[0];
            if (data != null) {
                try {
                    bytes = data.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e2) {
                    bytes = data.getBytes();
                }
            }
            return Base64.encodeToString(bytes, 0);
        }
    }
}
