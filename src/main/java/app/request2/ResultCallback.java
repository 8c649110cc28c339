package app.request2;

import app.network.exceptions.CompositeException;

/**
 * Receives either the final result or the composite of errors collected along the way.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(CompositeException compositeException);
}
