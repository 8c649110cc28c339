package app.async;

/**
 * Receives the outcome of an AsyncLoader on the main thread.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onError(Exception exception, AsyncLoader task);
}
