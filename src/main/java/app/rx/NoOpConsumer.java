/*
 * Consumer that ignores every value it is given.
 */
package app.rx;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer<Object> {
    @Override public void accept(Object o) { }
}
