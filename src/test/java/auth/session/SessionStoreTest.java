/*
 * Checks the session store against the auth content provider registered for the package's
 * authority. The store first reads an empty session. A saved session, licence included, is then
 * read back after a second provider instance is created. A content observer registered on the
 * contract's binding URI is told of a later save and reads the new session. The store is fetched
 * only after the provider exists, and each test registers the provider again before using it.
 */
package auth.session;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.ContentObserver;

import app.auth.ApiSession;
import app.auth.SessionState;
import app.auth.gateway.GatewayLicenseJsonConfig;
import app.license.LicenseDefaults;

import com.garlemex.core.auth.UserSession;
import com.garlemex.core.auth.contentproviders.AuthContentProvider;
import com.garlemex.core.auth.license.License;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The session, licence included, goes through the auth provider and outlives the provider instance. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionStoreTest {

    @Test
    public void sessionIsReadBackAfterRestartAndEmptyBeforeAnySignIn() {
        Context context = RuntimeEnvironment.getApplication();
        SessionContract contract = SessionContract.forPackage(context.getPackageName());
        // Registers the provider under the authority the contract derives from the package name.
        Robolectric.buildContentProvider(AuthContentProvider.class).create(contract.authority);
        SessionStore store = SessionStore.getInstance(context);
        // With nothing saved yet, loadSession yields ApiSession.EMPTY, not null.
        assertEquals(ApiSession.EMPTY, store.loadSession());

        // If any licence field did not survive the trip through the provider, the final equality
        // would fail.
        License license = new License(1_000L, 2_000L, 5L,
                new LicenseDefaults(1, new GatewayLicenseJsonConfig(false)).buildLicenseOptions(), 1);
        ApiSession session = new ApiSession("token", "sid", SessionState.VALID, new UserSession("8001", "arl-8001", license));
        store.saveSession(session);
        // A new provider instance for the same authority takes over, so the read below cannot come
        // from the first instance's in-memory state.
        Robolectric.buildContentProvider(AuthContentProvider.class).create(contract.authority);

        assertEquals(session, store.loadSession());
    }

    @Test
    public void observersToldOfAChangeReadTheNewSession() {
        Context context = RuntimeEnvironment.getApplication();
        SessionContract contract = SessionContract.forPackage(context.getPackageName());
        Robolectric.buildContentProvider(AuthContentProvider.class).create(contract.authority);
        SessionStore store = SessionStore.getInstance(context);
        store.saveSession(new ApiSession("token", "sid", SessionState.VALID, new UserSession("8001", "arl-8001",
                new License(1_000L, 2_000L, 5L, new LicenseDefaults(1, new GatewayLicenseJsonConfig(false)).buildLicenseOptions(), 1))));
        List<ApiSession> read = new ArrayList<>();
        // Passing true also notifies for URIs below the binding. A ContentObserver built with a
        // null handler runs onChange on the notifying thread, so the list can be checked right
        // after saveSession returns.
        context.getContentResolver().registerContentObserver(contract.binding, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                read.add(store.loadSession());
            }
        });

        store.saveSession(ApiSession.EMPTY);

        // Exactly one notification arrived, and by then the store already returned EMPTY.
        assertEquals(Collections.singletonList(ApiSession.EMPTY), read);
    }
}
