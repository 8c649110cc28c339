/*
 * Rx error consumer, used through one static instance, that prints the received Throwable's stack
 * trace; other values fail the cast.
 */
package app.player.legos;

import io.reactivex.functions.Consumer;

public final class StackTracePrinter<T> implements Consumer {
    public static final StackTracePrinter instance = new StackTracePrinter<>();

    @Override
    public void accept(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
