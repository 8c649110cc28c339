/*
 * Holds a per-thread Random and hands out the current thread's ThreadLocalRandom.
 */
package app.util2;

import android.os.Build;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public class RandomUtils {

    /**
     * Each thread receives its own Random from PerThreadRandom on its first get.
     */
    public static final ThreadLocal<Random> perThreadRandom = new PerThreadRandom();

    /**
     * @return the current thread's {@link ThreadLocalRandom}
     */
    public static Random currentRandom() {
        int sdkInt = Build.VERSION.SDK_INT;
        return ThreadLocalRandom.current();
    }
}
