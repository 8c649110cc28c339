/*
 * Counts skips against a one-hour sliding window over a list of skip timestamps in milliseconds.
 */
package jukebox.history;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HourlyQuota implements Quota<List<Long>> {

    public static final long WINDOW_MILLIS = TimeUnit.HOURS.toMillis(1);

    /**
     * For example, maxSkips 6 with entries 10 and 70 minutes old gives 5. The result goes negative
     * when more recent entries exist than maxSkips.
     */
    public long remainingSkips(Object history, long maxSkips, long now) {
        Iterator it = ((List<Long>) history).iterator();
        while (it.hasNext()) {
            if (now - ((Long) it.next()).longValue() < WINDOW_MILLIS) {
                maxSkips--;
            }
        }
        return maxSkips;
    }

    public boolean canSkip(Object history, long maxSkips, long now) {
        List list = (List) history;
        // Only element 0 is checked, so the oldest entry must come first. An empty list with
        // maxSkips 0 throws.
        return list.size() < maxSkips || now - ((Long) list.get(0)).longValue() >= WINDOW_MILLIS;
    }
}
