/*
 * Signs in from the state already held in the session. It requires a user session and rejects an
 * expired license. It then loads the stored single sign-on account and attaches it only when its
 * userId matches the session's. Every exception, checked or not, is caught and passed through
 * sneakyThrow unchanged.
 */
package app.auth.signin;

import app.auth.ApiSession;
import app.auth.LicenseExpiredError;
import app.auth.LoggedOutError;
import auth.session.SsoStore;
import app.license.LicenseClock;

import com.garlemex.core.auth.SignInResult;
import com.garlemex.core.auth.UserSSO;
import com.garlemex.core.auth.license.License;

import kotlin.jvm.internal.Intrinsics;

public final class SsoLicenseSignIn implements SignInStrategy {
    public final SsoStore ssoProvider;
    public final LicenseClock licenseExpirationChecker;

    public SsoLicenseSignIn(SsoStore ssoProvider2, LicenseClock licenseClock) {
        if (ssoProvider2 == null) {
            Intrinsics.throwJavaNpe("ssoProvider");
            throw null;
        }
        if (licenseClock != null) {
            this.ssoProvider = ssoProvider2;
            this.licenseExpirationChecker = licenseClock;
            return;
        }
        Intrinsics.throwJavaNpe("licenseExpirationChecker");
        throw null;
    }

    @Override
    public SignInResult signIn(ApiSession session) {
        // Every exception in the block below is caught, including LicenseExpiredError,
        // LoggedOutError and the null-check failures. All of them leave through sneakyThrow
        // unchanged.
        try {
            if (session != null) {
                // A session without a user session ends in LoggedOutError, so a result is returned
                // only for signed-in sessions.
                if (session.hasUserSession()) {
                    LicenseClock licenseClock = this.licenseExpirationChecker;
                    License license = session.getUserSession().license;
                    if (license == null) {
                        Intrinsics.throwJavaNpe("license");
                        throw null;
                    }
                    // the license stays valid while the offset current time is before its expiration
                    if (!(licenseClock.timeProvider.currentTimeMillis() + license.deltaWithServerTimestampMs < license.expirationTimestampMs)) {
                        // Worked example: with a current time of 1,000, a delta of 200 and an
                        // expiration of 1,200, the sum equals the expiration, so the license
                        // already counts as expired.
                        throw new LicenseExpiredError();
                    }
                    SsoStore ssoStore = this.ssoProvider;
                    String str = session.getUserSession().userId;
                    // The userId is required even when no account is stored, so a null userId
                    // fails before the lookup.
                    if (str == null) {
                        Intrinsics.throwJavaNpe("userId");
                        throw null;
                    }
                    // The lookup goes by the store's accountContract, not by userId. The userId
                    // only vets the loaded account afterwards.
                    UserSSO loadAccount = ssoStore.loadAccount(ssoStore.accountContract);
                    // An account stored for a different user is discarded, so the result may carry
                    // a null UserSSO.
                    if (loadAccount != null && !Intrinsics.areEqual((Object) loadAccount.userId, (Object) str)) {
                        loadAccount = null;
                    }
                    // Both JSON fields stay null because nothing on this path produces auth JSON.
                    return new SignInResult(session, loadAccount, null, null);
                }
                throw new LoggedOutError();
            }
            Intrinsics.throwJavaNpe("session");
            throw null;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached; it only tells Java that
            // the branch ends here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception unchanged, including checked ones the interface does not declare.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
