/*
 * Converts any amount in any TimeUnit to milliseconds and wraps the result in a MillisDuration.
 */
package app.time;

import java.util.concurrent.TimeUnit;

public abstract class Duration {

    public static Duration of(long duration, TimeUnit timeUnit) {
        long millis = timeUnit.toMillis(duration);
        return new MillisDuration(millis);
    }
}
