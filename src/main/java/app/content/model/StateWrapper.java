/*
 * An RxJava Function that wraps any value, unchanged, in SubmitUiModel.success; its single
 * instance holds no state.
 */
package app.content.model;

import io.reactivex.functions.Function;

public final class StateWrapper<T, R> implements Function {
    public static final StateWrapper instance = new StateWrapper();

    @Override
    public Object apply(Object obj) {
        return SubmitUiModel.success(obj);
    }
}
