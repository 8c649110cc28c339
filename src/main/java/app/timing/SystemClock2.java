/*
 * Supplies the Clock's millisecond time directly from the system wall clock.
 */
package app.timing;

public class SystemClock2 implements Clock {
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
