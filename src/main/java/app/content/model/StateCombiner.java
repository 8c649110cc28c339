package app.content.model;

import f.a.d.b_2;

import h.c.b.i_2;

/**
 * Reducer that folds a new SubmitUiModel into the previous one. Both must be non-null, and the
 * merge rules live in SubmitUiModel.merge.
 */
public final class StateCombiner<T1, T2, R> implements b_2 {
    public static final StateCombiner instance = new StateCombiner();

    @Override
    public Object apply(Object oldObject, Object newObject) {
        SubmitUiModel oldState = (SubmitUiModel) oldObject;
        SubmitUiModel newState = (SubmitUiModel) newObject;

        if (oldState == null) {
            i_2.a("oldState");
            throw null;
        }

        if (newState == null) {
            i_2.a("newState");
            throw null;
        }

        return SubmitUiModel.merge(oldState, newState);
    }
}
