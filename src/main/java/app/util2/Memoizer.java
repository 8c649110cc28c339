package app.util2;

import h.c.a.b_2;
import h.i_2;

public final class Memoizer<T, R> implements b_2<T, R> {

    public final b_2<T, R> block;
    public i_2<? extends T, ? extends R> lastResult;

    /**
     * A null block throws before any field is set.
     */
    public Memoizer(final b_2<? super T, ? extends R> block) {
        if (block == null) {
            h.c.b.i_2.a("block");
            // throw null raises a NullPointerException.
            throw null;
        } else {
            this.block = (b_2<T, R>)block;
        }
    }

    /**
     * Returns the cached result when called again with an equal parameter.
     */
    @Override
    public synchronized R a(T param) {
        // Only one entry is kept: a call with a different parameter replaces it.
        i_2<? extends T, ? extends R> last = lastResult;
        if (last != null && h.c.b.i_2.a(last.a, param)) {
            return last.b;
        }

        // The block runs while the lock is held, so concurrent callers wait for it.
        R newValue = block.a(param);
        lastResult = new i_2<T, R>(param, newValue);
        return newValue;
    }
}
