/*
 * Inserts an SSO account through the content resolver into a provider registered for the package's
 * SSO authority. It then recreates the provider and reads the account back through the store, and
 * finally deletes it and expects no account.
 */
package auth.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.auth.UserSsoMapper;

import com.garlemex.core.auth.UserSSO;
import com.garlemex.core.auth.contentproviders.SSOContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shared SSO account goes through this app's provider and outlives the provider instance. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SsoStoreTest {

    @Test
    public void accountIsStoredReadBackAfterRestartAndCleared() {
        Context context = RuntimeEnvironment.getApplication();
        SsoContract contract = SsoContract.forPackage(context.getPackageName());
        UserSSO account = new UserSSO("8001", "Ada", "ada@example.org", "arl-8001");
        Robolectric.buildContentProvider(SSOContentProvider.class).create(contract.authority);
        SsoStore store = SsoStore.getInstance(context);

        // The insert goes through the resolver, not the store, so the test checks that the store
        // reads what the provider holds.
        context.getContentResolver().insert(contract.accountUri, new UserSsoMapper().toContentValues(account));
        // With a fresh provider instance, the read must come from what the first one stored.
        Robolectric.buildContentProvider(SSOContentProvider.class).create(contract.authority);
        assertEquals(account, store.loadAccount(contract));

        context.getContentResolver().delete(contract.accountUri, null, null);
        // After the delete, loadAccount returns null, not an empty account.
        assertNull(store.loadAccount(contract));
    }
}
