/*
 * Orders Integer objects in ascending order by subtracting their values; arguments that are not
 * Integers throw ClassCastException.
 */
package app.download;

import java.util.Comparator;

public final class IntegerComparator implements Comparator {

    @Override
    public int compare(Object arg1, Object arg2) {
        return ((Integer) arg1).intValue() - ((Integer) arg2).intValue();
    }
}
