package app.di;

import app.auth2.AuthController;

public final class SessionKeyProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AuthController authController;

    @Override
    public Object invoke() {
        return this.authController.getCurrentSession().getSessionKey();
    }

    public SessionKeyProvider(AuthController authController) {
        super(0);
        this.authController = authController;
    }
}
