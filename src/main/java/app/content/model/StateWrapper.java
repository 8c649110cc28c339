package app.content.model;

import f.a.d.f_2;

/**
 * Wraps any value, null included, as a success SubmitUiModel.
 */
public final class StateWrapper<T, R> implements f_2 {
    public static final StateWrapper instance = new StateWrapper();

    @Override
    public Object apply(Object obj) {
        return SubmitUiModel.success(obj);
    }
}
