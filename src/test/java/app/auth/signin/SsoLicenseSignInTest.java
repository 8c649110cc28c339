/*
 * Runs SsoLicenseSignIn on a clock frozen at NOW and checks which stored sessions survive offline
 * sign-in. A session whose licence expires after NOW is kept as the same object. A session is
 * refused when its licence has expired or when it carries no user.
 */
package app.auth.signin;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import app.auth.ApiSession;
import app.auth.LicenseExpiredError;
import app.auth.LoggedOutError;
import app.auth.SessionState;
import app.auth.gateway.GatewayLicenseJsonConfig;
import app.license.LicenseClock;
import app.license.LicenseDefaults;
import app.timing.SystemClock2;

import auth.session.SsoStore;

import com.garlemex.core.auth.UserSession;
import com.garlemex.core.auth.license.License;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Offline sign-in keeps a stored session only while its licence has not expired. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SsoLicenseSignInTest {

    /**
     * A fixed time in milliseconds; every licence expiry below is measured from it.
     */
    private static final long NOW = 1_700_000_000_000L;

    private final SsoLicenseSignIn signIn = new SsoLicenseSignIn(
            SsoStore.getInstance(RuntimeEnvironment.getApplication()),
            new LicenseClock(new SystemClock2() {
                @Override
                public long currentTimeMillis() {
                    return NOW;
                }
            }));

    @Test
    public void keepsASessionWhoseLicenceRunsOn() {
        ApiSession session = session(NOW + 60_000L);

        assertSame(session, signIn.signIn(session).apiSession);
    }

    @Test
    public void refusesAnExpiredLicenceAndASessionWithoutUser() {
        // A licence that ends exactly at NOW is refused, so a licence counts as live only while
        // its expiry lies strictly after the clock.
        assertThrows(LicenseExpiredError.class, () -> signIn.signIn(session(NOW)));
        // A null UserSession leaves no licence to check, and this case fails as logged out, not as
        // expired.
        assertThrows(LoggedOutError.class,
                () -> signIn.signIn(new ApiSession("token", "sid", SessionState.VALID, null)));
    }

    private static ApiSession session(long expiration) {
        // Each licence starts at NOW and ends at the given time, with the default options for
        // offer type 1.
        License license = new License(NOW, expiration, 0L,
                new LicenseDefaults(1, new GatewayLicenseJsonConfig(false)).buildLicenseOptions(), 1);
        return new ApiSession("token", "sid", SessionState.VALID, new UserSession("8001", "arl-8001", license));
    }
}
