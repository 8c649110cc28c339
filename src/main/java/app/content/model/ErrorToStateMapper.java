/*
 * Adapts ErrorState.fromThrowable to an RxJava Function, wrapping the state in SubmitUiModel.error
 * so an error can be emitted as a UI model value; the one stateless instance serves every caller.
 */
package app.content.model;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorToStateMapper<T, R> implements Function {
    public static final ErrorToStateMapper instance = new ErrorToStateMapper();

    @Override
    public Object apply(Object obj) {
        Throwable throwable = (Throwable)obj;

        if (throwable == null) {
            Intrinsics.throwJavaNpe("throwable");
            throw null;
        }

        return SubmitUiModel.error(ErrorState.fromThrowable(throwable));
    }
}
