/*
 * Holds one shared NoOpConsumer that callers can reuse instead of creating their own.
 */
package app.rx;

import io.reactivex.functions.Consumer;

public class NoOpConsumers {
    public static final Consumer noOp = new NoOpConsumer();
}
