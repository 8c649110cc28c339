/*
 * Handles an error from the splash flow by sending the user to the login page; the error value
 * itself is ignored.
 */
package app.login.flow;

import com.garlemex.deezer360.login.SplashFragment;

public final class SplashErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final SplashFragment fragment;

    public SplashErrorConsumer(SplashFragment receiver) {
        this.fragment = receiver;
    }

    @Override
    public final void accept(Object it) {
        this.fragment.redirectToLoginPage();
    }
}
