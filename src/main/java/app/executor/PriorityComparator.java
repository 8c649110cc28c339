/*
 * Orders PrioritizedRunnable items so that higher priority comes first and, when priorities are
 * equal, the earlier timestamp comes first; a null on either side compares as equal.
 */
package app.executor;

import java.util.Comparator;

public class PriorityComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        PrioritizedRunnable p1 = (PrioritizedRunnable) o1;
        PrioritizedRunnable p2 = (PrioritizedRunnable) o2;
        if (p1 == null || p2 == null)
            return 0;

        // Example: priorities 5 and 3 give a difference of 2, so the method skips to the end and
        // returns -1, putting p1 ahead.
        long priorityDiff = p1.getPriority() - p2.getPriority();
        if (0 >= priorityDiff) {
            if (0 > priorityDiff) {
                return 1;
            }
            long timeDiff = p1.getTimestamp() - p2.getTimestamp();
            if (timeDiff > 0) {
                return 1;
            } else if (timeDiff >= 0) {
                return 0;
            }
        }
        return -1;
    }
}
