package app.content.model;

import f.a.d.f_2;

import h.c.b.i_2;

/**
 * Turns a failure into an error-state SubmitUiModel, so errors reach the UI as ordinary values.
 */
public final class ErrorToStateMapper<T, R> implements f_2 {
    public static final ErrorToStateMapper instance = new ErrorToStateMapper();

    @Override
    public Object apply(Object obj) {
        Throwable throwable = (Throwable)obj;

        if (throwable == null) {
            i_2.a("throwable");
            throw null;
        }

        return SubmitUiModel.error(ErrorState.fromThrowable(throwable));
    }
}
