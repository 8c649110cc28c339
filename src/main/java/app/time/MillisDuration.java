/*
 * Holds a duration as a millisecond count, with equality, hashing and the string form all based on
 * that count.
 */
package app.time;

public final class MillisDuration extends Duration {

    public final long millis;

    public MillisDuration(long millis) {
        this.millis = millis;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Duration) {
            Duration that = (Duration) o;
            // Equality compares only the stored millisecond counts of the two instances.
            return this.millis == ((MillisDuration) that).millis;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones before the int cast, so both halves affect the
        // hash.
        long h$ = millis;
        h$ ^= (h$ >>> 32);
        return (int) (1000003 ^ h$);
    }

    @Override
    public String toString() {
        return "Duration{toMillis=" + millis + "}";
    }
}
