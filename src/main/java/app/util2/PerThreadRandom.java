/*
 * Creates a separate Random for each thread the first time that thread asks for one.
 */
package app.util2;

import java.util.Random;

public final class PerThreadRandom extends ThreadLocal {

    @Override
    public Object initialValue() {
        return new Random();
    }
}
