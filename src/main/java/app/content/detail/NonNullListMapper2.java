/*
 * Identity mapping that casts its input to List and returns it unchanged, failing with
 * ClassCastException on other types.
 */
package app.content.detail;

import java.util.List;

import io.reactivex.functions.Function;

public final class NonNullListMapper2<T, R> implements Function<T, R> {
    public final static NonNullListMapper2 instance = new NonNullListMapper2();
    @Override public final Object apply(Object o) {
        List it = (List) o;
        return it;
    }
}
