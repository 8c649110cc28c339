package app.rx;

import f.a.d.f_2;
import f.a.j_2;

/**
 * Casts its input to j_2; any other type throws ClassCastException.
 */
public final class CastFunction implements f_2 {
    @Override
    public Object apply(Object cast) {
        return (j_2) cast;
    }
}
