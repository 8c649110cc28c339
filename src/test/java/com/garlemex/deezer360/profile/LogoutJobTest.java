/*
 * Checks that logging out from ProfileActivity ends both the stored session and the shared SSO
 * account. Before the profile opens, the test stores a session and inserts an account through the
 * app's own provider URI. After tapping the logout row, it waits for a restart intent to
 * StartupActivity with CLEAR_TASK and NEW_TASK set. It then expects SessionStore to hold no user
 * session and SsoStore to load no account.
 */
package com.garlemex.deezer360.profile;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import auth.session.SessionStore;
import auth.session.SsoStore;
import com.garlemex.core.auth.UserSSO;
import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;
import com.garlemex.deezer360.login.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logout from the profile drops the stored session and the account this app shares with its siblings (the SSO
 * provider, on the manifest's authority), and starts the app again from its launcher, in a cleared task.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class LogoutJobTest {

    @Test
    public void logoutClearsTheSessionAndRestartsTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.start();
        AppHost.storeSession();
        SsoStore sso = SsoStore.getInstance(app);
        // Writing through the resolver on accountUri puts the account where sso.loadAccount reads
        // it, so the null at the end shows that logout removed it.
        app.getContentResolver().insert(sso.accountContract.accountUri,
                sso.mapper.toContentValues(new UserSSO("8001", "Listener One", "listener@stubs.example", "arl-8001")));
        Activity profile = Robolectric.buildActivity(ProfileActivity.class, ProfileActivity.Companion.createIntent(app)).setup().get();
        RecyclerView list = profile.findViewById(R.id.recyclerView);
        // The logout row is the last item; scrolling there lets the RecyclerView bind it so
        // shownText can find it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.await(() -> AppHost.shownText(list, app.getString(R.string.dz_legacy_action_logout)) != null);
        AppHost.shownText(list, app.getString(R.string.dz_legacy_action_logout)).performClick();

        // A one-element array lets the lambda pass the intent it found back out, since a local
        // captured by a lambda must be effectively final.
        Intent[] restart = new Intent[1];
        // Each poll takes one recorded intent, and the assignment inside the condition keeps the
        // first non-null one.
        AppHost.await(() -> (restart[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(StartupActivity.class.getName(), restart[0].getComponent().getClassName());
        // Masking with both flags and comparing with their combined value fails if either flag is
        // missing: NEW_TASK alone, for example, masks to a value that differs from the sum.
        assertTrue((restart[0].getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK))
                == (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        assertFalse(SessionStore.getInstance(app).loadSession().hasUserSession());
        assertNull(sso.loadAccount(sso.accountContract));
    }
}
