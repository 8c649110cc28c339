/*
 * Error consumer that ignores every Throwable it is given; one shared instance is exposed as
 * instance.
 */
package app.content.detail;

import io.reactivex.functions.Consumer;

public final class ErrorNoOpConsumer<T> implements Consumer<Throwable> {
    public final static ErrorNoOpConsumer instance = new ErrorNoOpConsumer();
    @Override public final void accept(Throwable it) {
    }
}
