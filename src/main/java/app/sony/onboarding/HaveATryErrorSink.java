/*
 * Shared Rx error consumer that accepts every throwable and discards it, only reading the view
 * model log tag.
 */
package app.sony.onboarding;

import io.reactivex.functions.Consumer;

public final class HaveATryErrorSink implements Consumer<Throwable> {
    /**
     * One stateless instance serves all subscribers.
     */
    public static final HaveATryErrorSink INSTANCE = new HaveATryErrorSink();

    public final void accept(Throwable throwable) {
        // log tag, not otherwise used
        String tag = HaveATryViewModelTag.TAG;
    }
}
