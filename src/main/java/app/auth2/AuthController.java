/*
 * Tracks the current API session, turns sign-in results into page models and starts logout. The
 * constructor subscribes to the AuthInterfaceImpl session stream on the io scheduler.
 * SessionConsumer copies each session into currentSession, which getCurrentSession reads.
 * createAuthResult maps errors, invalid sessions and licenses without the REALITY quality to
 * SignInFailure reasons, and logs out in the last case.
 */
package app.auth2;

import app.auth.ApiSession;
import app.auth.AuthInterfaceImpl;
import app.auth.LogoutConsumer;
import app.auth.LogoutErrorLogger;
import app.auth.Result;
import app.auth.SecureStore;
import app.auth.SignInStrategy;

import app.dynamicpage.model.BaseModel;
import app.dynamicpage.model.DefaultModel;
import app.dynamicpage.model.SignInFailure;
import app.dynamicpage.model.SignInFailure.SignInFailureReason;

import app.license.QualityLevel;

import app.util.AppHelpers;

import com.garlemex.core.auth.license.AudioQualitySet;
import com.garlemex.core.auth.license.License;

import kotlin.jvm.internal.Intrinsics;

public final class AuthController {
    public final SecureStore authInterface;
    /**
     * New subscribers get the latest session replayed; toSerialized delivers onNext calls from
     * different threads one at a time.
     */
    public final io.reactivex.subjects.Subject<ApiSession> currentSession = io.reactivex.subjects.BehaviorSubject.<ApiSession>create().toSerialized();

    /**
     * authInterface must be an AuthInterfaceImpl, since it is cast to one here, in logout and in
     * sessionStream; a null value throws.
     */
    public AuthController(SecureStore authInterface) {
        if (authInterface != null) {
            this.authInterface = authInterface;
            ((AuthInterfaceImpl) authInterface).observeApiSession().subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new SessionConsumer(this));
            return;
        }
        Intrinsics.throwJavaNpe("authInterface");
        throw null;
    }

    public final ApiSession getCurrentSession() {
        // Blocks the calling thread until the first session arrives; after that it returns the
        // latest cached session at once.
        Object blockingFirst = this.currentSession.blockingFirst();
        Intrinsics.checkExpressionValueIsNotNull(blockingFirst, "currentSession.blockingFirst()");
        return (ApiSession) blockingFirst;
    }

    /**
     * Runs without waiting: only the first service emission is used, and errors are logged through
     * LogoutErrorLogger and then swallowed, so callers never see a failure.
     */
    public final void logout() {
        ((AuthInterfaceImpl) this.authInterface).bindToService().doOnNext(LogoutConsumer.INSTANCE).doOnError(LogoutErrorLogger.INSTANCE).firstElement().ignoreElement().onErrorComplete().subscribe();
    }

    public final io.reactivex.Observable<ApiSession> sessionStream() {
        // Reads the source stream directly rather than the cached currentSession.
        return ((AuthInterfaceImpl) this.authInterface).observeApiSession();
    }

    public final BaseModel createAuthResult(SignInStrategy signInMethod, Result<ApiSession> result) {
        // Error path: a network cause gives NETWORK_FAILURE. Otherwise isSignInError equal to true
        // gives INVALID_CREDENTIALS, and false or null gives UNKNOWN.
        if (result.isError2()) {
            boolean networkFailure = result.getException().isNetworkCause();
            SignInFailureReason signInFailureReason = SignInFailureReason.NETWORK_FAILURE;
            if (!networkFailure) {
                signInFailureReason = Intrinsics.areEqual((Object) result.getException().isSignInError(), (Object) true) ? SignInFailureReason.INVALID_CREDENTIALS : SignInFailureReason.UNKNOWN;
            }
            return new SignInFailure(signInMethod, signInFailureReason);
        }
        ApiSession it = result.getValue();
        // A session value that is not valid also yields UNKNOWN.
        if (!it.isValid()) {
            return new SignInFailure(signInMethod, SignInFailureReason.UNKNOWN);
        }
        License license = it.getUserSession().license;
        String tag = AuthControllerTag.tag;
        Object[] objArr = {license};
        AudioQualitySet audioSettings = license.options.soundQuality.quality;
        if (QualityLevel.REALITY == null) {
            Intrinsics.throwJavaNpe("q");
            throw null;
        } else if (AppHelpers.hasFlags(audioSettings.qualityFlags, QualityLevel.REALITY.bits)) {
            return new DefaultModel();
        } else {
            logout();
            return new SignInFailure(signInMethod, SignInFailureReason.NO_USER_RIGHTS);
        }
    }
}
