/*
 * A value or a CompositeException; hasValue checks only the value, so a null value counts as
 * failure.
 */
package app.request2;

import app.network.exceptions.CompositeException;

public class Result<T> {
    public final T value;
    public final CompositeException error;

    public Result(T value, CompositeException error) {
        this.value = value;
        this.error = error;
    }

    public boolean hasValue() {
        return this.value != null;
    }
}
