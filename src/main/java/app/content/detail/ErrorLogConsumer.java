/*
 * Error handler shared as one INSTANCE; it reads the detail log tag and otherwise does nothing
 * with the throwable.
 */
package app.content.detail;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer<Throwable> {
	public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

	@Override
	public void accept(Throwable it) {
	    String tag = DetailTags.TAG;
    }
}
