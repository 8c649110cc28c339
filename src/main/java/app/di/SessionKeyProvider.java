package app.di;

import app.auth2.AuthController;

/**
 * Tells whether the current session has a signed-in user; logs are sent in real time only then.
 */
public final class SessionKeyProvider extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function0<Boolean> {
    public final AuthController authController;

    @Override
    public Boolean invoke() {
        return this.authController.getCurrentSession().hasUserSession();
    }

    public SessionKeyProvider(AuthController authController) {
        super(0);
        this.authController = authController;
    }
}
