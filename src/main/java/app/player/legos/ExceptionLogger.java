/*
 * Single shared Rx error consumer that prints the stack trace of the Throwable it receives; other
 * values fail the cast.
 */
package app.player.legos;

import io.reactivex.functions.Consumer;

public final class ExceptionLogger<T> implements Consumer {
    public static final ExceptionLogger instance = new ExceptionLogger<>();

    @Override
    public void accept(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
