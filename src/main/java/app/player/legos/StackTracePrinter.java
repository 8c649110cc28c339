package app.player.legos;

import f.a.d.d_2;

/**
 * It holds no state, so one shared instance serves. Non-Throwable input fails the cast.
 */
public final class StackTracePrinter<T> implements d_2 {
    public static final StackTracePrinter instance = new StackTracePrinter<>();

    @Override
    public void accept(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
