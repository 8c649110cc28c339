/*
 * Links the Boolean stream to the current API session during ContentRepository.logout: when a
 * value arrives, the player is reset and the subscription switches to the auth controller's
 * session stream.
 */
package app.content;

import app.auth.ApiSession;

public final class ApiSessionMapper<T, R> implements io.reactivex.functions.Function<Boolean, io.reactivex.Observable<? extends ApiSession>> {

    public final ContentRepository repository;

    @Override
    public io.reactivex.Observable<? extends ApiSession> apply(Boolean it) {
        if (it == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("it");
            throw null;
        }

        // The Boolean's value is never read; only a null throws. The player reset happens before
        // the session stream is returned.
        this.repository.playerController.resetPlayer();
        return this.repository.authController.sessionStream();
    }

    public ApiSessionMapper(ContentRepository repository) {
        this.repository = repository;
    }
}
