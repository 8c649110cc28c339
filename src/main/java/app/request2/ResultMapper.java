/*
 * Rx mapping function that unwraps a Result into its value, or throws its CompositeException into
 * the stream.
 */
package app.request2;

import app.network.exceptions.CompositeException;

public class ResultMapper implements io.reactivex.functions.Function {
    public ResultMapper(ObservableFactory factory) { }

    @Override
    public Object apply(Object o) throws CompositeException {
        Result result = (Result) o;
        // A null value means failure, so the stored error is thrown instead of a value.
        if (result.hasValue()) {
            if (result.hasValue()) {
                return result.value;
            } else {
                throw new IllegalStateException("Request failed, cannot return body");
            }
        } else if (!result.hasValue()) {
            throw result.error;
        } else {
            throw new IllegalStateException("Request successful, cannot return errors");
        }
    }
}
