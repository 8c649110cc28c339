package app.rx;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

/**
 * Casts its input to Observable; any other type throws ClassCastException.
 */
public final class CastFunction implements Function {
    @Override
    public Object apply(Object cast) {
        return (Observable) cast;
    }
}
