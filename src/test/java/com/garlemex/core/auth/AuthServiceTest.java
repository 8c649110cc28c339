/*
 * Talks to AuthService through the binder returned by onBind, wrapped as an AuthAidl client, with
 * the auth and SSO providers registered for the package's authorities. An op before setGatewayKeys
 * must throw IllegalStateException. Offline sign-in must return the stored session while its
 * licence runs and a LicenseExpiredError once it has expired. Logout must leave the stored session
 * empty. Sessions are written through the store between binder calls, so the steps depend on their
 * order.
 */
package com.garlemex.core.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import app.auth.AidlResult;
import app.auth.ApiSession;
import app.auth.AuthAidl;
import app.auth.LicenseExpiredError;
import app.auth.SessionState;
import app.auth.gateway.GatewayLicenseJsonConfig;
import app.license.LicenseDefaults;

import auth.session.SessionContract;
import auth.session.SessionStore;
import auth.session.SsoContract;

import com.garlemex.core.auth.api.gateway.GatewayAuthMappersKeys;
import com.garlemex.core.auth.contentproviders.AuthContentProvider;
import com.garlemex.core.auth.contentproviders.SSOContentProvider;
import com.garlemex.core.auth.license.License;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Jobs 17 and 15: the auth service's binder takes the gateway keys, then signs in offline from the stored session while
 * its licence runs (refusing it once expired), and logs out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthServiceTest {

    @Test
    public void offlineSignInKeepsALiveLicenceRefusesAnExpiredOneAndLogoutEmptiesTheSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(AuthContentProvider.class).create(SessionContract.forPackage(app.getPackageName()).authority);
        Robolectric.buildContentProvider(SSOContentProvider.class).create(SsoContract.forPackage(app.getPackageName()).authority);
        SessionStore store = SessionStore.getInstance(app);
        // The binder from onBind is wrapped with asInterface, so every call goes through the AIDL
        // interface.
        AuthAidl auth = AuthAidl.AuthAidlStub.asInterface(
                Robolectric.buildService(AuthService.class).create().get().onBind(new Intent(app, AuthService.class)));

        // No op runs before the client has handed over the gateway keys.
        assertThrows(IllegalStateException.class, () -> auth.signIn(new OfflineSignIn()));
        auth.setGatewayKeys(new GatewayAuthMappersKeys(Collections.emptyList(), Collections.emptyList()));

        // The expiration is one hour (3,600,000 ms) ahead, so the licence is still running.
        ApiSession live = session(System.currentTimeMillis() + 3_600_000L);
        store.saveSession(live);
        AidlResult result = auth.signIn(new OfflineSignIn());
        // The result's data is a SignInResult, and its apiSession must equal the session just
        // stored.
        assertEquals(live, ((SignInResult) result.getData()).apiSession);

        // The expiration is 1 s in the past. The expiry is reported as the result's error, not
        // thrown.
        store.saveSession(session(System.currentTimeMillis() - 1_000L));
        assertTrue(auth.signIn(new OfflineSignIn()).getError() instanceof LicenseExpiredError);

        auth.logout();
        assertEquals(ApiSession.EMPTY, store.loadSession());
    }

    private static ApiSession session(long expiration) {
        // The start is two hours (7,200,000 ms) before the expiration. For the live session the
        // licence began one hour ago; for the expired one it began two hours and one second ago.
        License license = new License(expiration - 7_200_000L, expiration, 0L,
                new LicenseDefaults(1, new GatewayLicenseJsonConfig(false)).buildLicenseOptions(), 1);
        return new ApiSession("token", "sid", SessionState.VALID, new UserSession("8001", "arl-8001", license));
    }
}
