/*
 * Pins both edges of the sliding window with fixed timestamps: a skip exactly WINDOW_MILLIS old no
 * longer counts, and one a millisecond younger still does.
 */
package jukebox.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The skip quota that the player's skips rest on: a number of skips per sliding hour. */
public class HourlyQuotaTest {

    /**
     * Ten windows after zero, so NOW minus a full window is still a positive time.
     */
    private static final long NOW = 10 * HourlyQuota.WINDOW_MILLIS;
    private final HourlyQuota quota = new HourlyQuota();

    @Test
    public void skipsOfTheLastHourUseUpTheQuotaAndOlderOnesDoNot() {
        List<Long> history = Arrays.asList(NOW - HourlyQuota.WINDOW_MILLIS, NOW - 1000, NOW - 10);

        // The first skip lies exactly one window back and drops out, so 6 - 2 = 4 skips remain.
        assertEquals(4, quota.remainingSkips(history, 6, NOW));
        assertTrue(quota.canSkip(history, 6, NOW));
    }

    @Test
    public void aFullHistoryBlocksUntilItsOldestSkipIsAnHourOld() {
        List<Long> history = Arrays.asList(NOW - HourlyQuota.WINDOW_MILLIS + 1, NOW - 10);

        assertFalse(quota.canSkip(history, 2, NOW));
        // A millisecond later the oldest skip is exactly a window old, leaving one counted skip
        // under the limit of 2.
        assertTrue(quota.canSkip(history, 2, NOW + 1));
    }
}
