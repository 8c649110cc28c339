/*
 * Decides the splash screen's next step from a list of SSO users. An empty list leads to the login
 * page; otherwise the first user goes to SSO login.
 */
package app.login.flow;

import com.garlemex.core.auth.UserSSO;
import com.garlemex.deezer360.login.SplashFragment;

import java.util.List;

public final class SplashUserListConsumer<T> implements io.reactivex.functions.Consumer {
    public final SplashFragment fragment;

    public SplashUserListConsumer(SplashFragment receiver) {
        this.fragment = receiver;
    }

    @Override
    public final void accept(Object o) {
        List it = (List) o;
        if (it.isEmpty()) {
            this.fragment.redirectToLoginPage();
        } else {
            // Only the first entry is used, and any later users in the list are ignored.
            this.fragment.navigateToSsoLogin((UserSSO) it.get(0));
        }
    }
}
