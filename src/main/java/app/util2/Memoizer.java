/*
 * Wraps a function so that a call with an argument equal to the previous one returns the cached
 * result instead of running the function again. Only the last argument and result pair is kept.
 * Because invoke is synchronized, the check and the update happen together.
 */
package app.util2;

import kotlin.jvm.functions.Function1;
import kotlin.Pair;

public final class Memoizer<T, R> implements Function1<T, R> {

    public final Function1<T, R> block;
    public Pair<? extends T, ? extends R> lastResult;

    public Memoizer(final Function1<? super T, ? extends R> block) {
        if (block == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("block");
            throw null;
        } else {
            this.block = (Function1<T, R>)block;
        }
    }

    /**
     * Returns the cached result when called again with an equal parameter.
     */
    @Override
    public synchronized R invoke(T param) {
        Pair<? extends T, ? extends R> last = lastResult;
        // Example: invoke(2) twice runs block once, and invoke(3) afterwards runs it again and
        // replaces the cached pair.
        if (last != null && kotlin.jvm.internal.Intrinsics.areEqual(last.getFirst(), param)) {
            return last.getSecond();
        }

        R newValue = block.invoke(param);
        lastResult = new Pair<T, R>(param, newValue);
        return newValue;
    }
}
