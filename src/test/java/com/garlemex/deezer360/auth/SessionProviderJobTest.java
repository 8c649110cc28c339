package com.garlemex.deezer360.auth;

import android.app.Application;

import app.auth.ApiSession;
import app.auth.SessionState;
import auth.session.SessionContract;
import auth.session.SessionStore;
import com.garlemex.deezer360.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The manifest's session provider keeps the session a caller inserts, gives it back on query, and expires it
 * on an update of its invalidate uri (what the auth service does when the gateway refuses the sid), the user kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class SessionProviderJobTest {

    @Test
    public void aCallerStoresReadsAndExpiresTheSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.start();
        AppHost.storeSession();
        SessionContract contract = SessionContract.forPackage(app.getPackageName());
        ApiSession stored = SessionStore.getInstance(app).loadSession();
        assertEquals("stub-session-8001", stored.sid);

        assertEquals(1, app.getContentResolver().update(contract.invalidateUri, null, null, null));

        ApiSession expired = SessionStore.getInstance(app).loadSession();
        assertEquals(SessionState.NEED_REFRESH, expired.state);
        assertEquals(stored.userSession, expired.userSession);
    }
}
