/*
 * Adapts a Transformer to RxJava's Function: apply forwards each value to transformer.transform
 * and returns its result unchanged.
 */
package app.network.exceptions;

import app.request2.Transformer;

public class MapperFunction<T, R> implements io.reactivex.functions.Function<T, R> {

    public final Transformer<T, R> transformer;

    public MapperFunction(final Transformer<T, R> transformer) {
        this.transformer = transformer;
    }

    @Override
    public R apply(final T thing) {
        return this.transformer.transform(thing);
    }

}
