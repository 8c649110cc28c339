package app.auth2;

import app.auth.ApiSession;

/**
 * Pushes each emitted ApiSession into AuthController.currentSession. Any other object fails the
 * cast.
 */
public final class SessionConsumer<T> implements f.a.d.d_2 {
    public final AuthController authController;

    @Override
    public void accept(Object obj) {
        this.authController.currentSession.a((ApiSession) obj);
    }

    public SessionConsumer(AuthController authController) {
        this.authController = authController;
    }
}
