package app.di;

import app.auth2.AuthController;

public final class SessionKeyProvider extends h.c.b.j_2 implements h.c.a.a_2 {
    public final AuthController authController;

    @Override
    public Object b() {
        return this.authController.getCurrentSession().getSessionKey();
    }

    public SessionKeyProvider(AuthController authController) {
        super(0);
        this.authController = authController;
    }
}
