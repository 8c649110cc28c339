/*
 * Shared Rx error consumer that accepts every throwable and discards it, only reading the
 * onboarding log tag.
 */
package app.sony.onboarding;

import io.reactivex.functions.Consumer;

public final class SonyOnBoardingErrorSink implements Consumer<Throwable> {
    public static final SonyOnBoardingErrorSink INSTANCE = new SonyOnBoardingErrorSink();

    public final void accept(Throwable throwable) {
        // log tag, not otherwise used
        String tag = SonyOnBoardingTag.TAG;
    }
}
