package app.database.core;

import java.util.concurrent.Callable;

/**
 * Lets query code be passed where a Callable is expected.
 */
public interface QueryCallable<T> extends Callable<T> {

	// Declared without a throws clause, so callers need not handle checked exceptions.
	@Override
	T call();
}
