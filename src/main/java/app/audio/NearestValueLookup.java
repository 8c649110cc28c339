package app.audio;

import android.util.SparseIntArray;

public class NearestValueLookup {

    public SparseIntArray primary;
    public SparseIntArray secondary;

    /**
     * Finds the value whose key has the closest numerical distance to the given key.
     *
     * @param key           the key
     * @param initialValue  the fallback value to use if the array is empty
     * @param mappedValues  the SparseArray holding the {key -> value} mapping
     * @return the value of the nearest key, or {@code initialValue}
     */
    public static int findNearestValue(int key, int initialValue, SparseIntArray mappedValues) {
        // An empty mapping leaves initialValue as the result.
        int nearestDistance = Integer.MAX_VALUE;
        int value = initialValue;

        for (int i = 0; i < mappedValues.size(); i++) {
            int foundKey = mappedValues.keyAt(i);
            // Because the comparison is strict, the first key found wins a tie. SparseIntArray
            // keys are ascending, so the lower key wins. For example, with keys 64 and 96, key 80
            // returns the value for 64.
            int distance = Math.abs(foundKey - key);
            if (distance < nearestDistance) {
                value = mappedValues.get(foundKey);
                nearestDistance = distance;
            }
        }

        return value;
    }
}
