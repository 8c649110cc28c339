/*
 * Pushes each ApiSession it receives into the controller's currentSession subject, which
 * getCurrentSession later reads.
 */
package app.auth2;

import app.auth.ApiSession;

public final class SessionConsumer<T> implements io.reactivex.functions.Consumer {
    public final AuthController authController;

    @Override
    public void accept(Object obj) {
        this.authController.currentSession.onNext((ApiSession) obj);
    }

    public SessionConsumer(AuthController authController) {
        this.authController = authController;
    }
}
