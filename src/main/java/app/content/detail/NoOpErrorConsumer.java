/*
 * Shared error handler that swallows every throwable without any action.
 */
package app.content.detail;

import io.reactivex.functions.Consumer;

public final class NoOpErrorConsumer<T> implements Consumer<Throwable> {
	public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

	@Override
	public void accept(Throwable it) {
    }
}
