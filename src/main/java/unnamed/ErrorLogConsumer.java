/*
 * RxJava error consumer shared through two static instances. Both kinds cast the incoming value to
 * Throwable and call ViewModelTag.getTag(); any other kind throws a NullPointerException.
 */
package unnamed;

import app.content.detail.ViewModelTag;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer {
    public static final ErrorLogConsumer errorHandler = new ErrorLogConsumer(0);
    public static final ErrorLogConsumer errorReporter = new ErrorLogConsumer(1);
    // Selects which of the shared handlers this instance is
    public final int kind;

    public ErrorLogConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        if (i == 0) {
            // A value that is not a Throwable fails here with a ClassCastException before the tag
            // lookup.
            Throwable th = (Throwable) obj;
            ViewModelTag.getTag();
        } else if (i == 1) {
            Throwable th2 = (Throwable) obj;
            ViewModelTag.getTag();
        } else {
            throw null;
        }
    }
}
