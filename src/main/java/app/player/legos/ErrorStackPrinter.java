/*
 * Shared Rx error consumer that prints each received Throwable's stack trace; a value that is not
 * a Throwable fails the cast.
 */
package app.player.legos;

import io.reactivex.functions.Consumer;

public final class ErrorStackPrinter<T> implements Consumer {
    public static final ErrorStackPrinter instance = new ErrorStackPrinter<>();

    @Override
    public void accept(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
