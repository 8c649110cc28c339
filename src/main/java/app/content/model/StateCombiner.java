/*
 * An RxJava BiFunction that folds an older SubmitUiModel and a newer one into one through
 * SubmitUiModel.merge; the first argument is treated as the old state.
 */
package app.content.model;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

public final class StateCombiner<T1, T2, R> implements BiFunction {
    public static final StateCombiner instance = new StateCombiner();

    @Override
    public Object apply(Object oldObject, Object newObject) {
        SubmitUiModel oldState = (SubmitUiModel) oldObject;
        SubmitUiModel newState = (SubmitUiModel) newObject;

        // The casts above already reject anything that is not a SubmitUiModel; null is rejected
        // here.
        if (oldState == null) {
            Intrinsics.throwJavaNpe("oldState");
            throw null;
        }

        if (newState == null) {
            Intrinsics.throwJavaNpe("newState");
            throw null;
        }

        return SubmitUiModel.merge(oldState, newState);
    }
}
