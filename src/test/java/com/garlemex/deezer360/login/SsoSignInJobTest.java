/*
 * Fakes another installed app that shares an account through an SSO content provider, and checks
 * that the splash offers that account and reports a failed sign-in with it. SiblingProvider
 * answers every query with a one-account cursor built by UserSsoMapper. The test registers it as
 * the exported provider of a fake package, launches the app, waits for SSOLoginFragment and clicks
 * connect, which signs in against StubServer. The toast text and the re-enabled button show that
 * the failure was reported and the offer can be tried again.
 */
package com.garlemex.deezer360.login;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.auth.UserSsoMapper;
import app.content.ViewIds;
import com.garlemex.core.auth.UserSSO;
import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash finds the account another app shares through its SSO provider and offers to connect as that
 * user; connecting signs in with the account's arl against the gateway's stand-in, and the failure is told in a toast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class SsoSignInJobTest {

    /** Another app's SSO provider, sharing the stub's user 8001. */
    public static class SiblingProvider extends ContentProvider {
        /**
         * Returning true reports that the provider started.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, projection, selection and order, and always returns a cursor for user
         * 8001 with arl-8001, so every query the app makes sees that single account.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return new UserSsoMapper().toCursor(new UserSSO("8001", "Listener One", "listener@stubs.example", "arl-8001"));
        }

        /**
         * getType, insert, delete and update change nothing and answer null or 0; only query
         * supplies data.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aSiblingAccountIsOfferedAndItsSignInFailureToasted() throws Exception {
        StubServer.start();
        AppHost.start();
        // The app has to find the provider under this authority for the account to be offered;
        // otherwise SSOLoginFragment never shows and the await below does not end.
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "com.sibling.player.deezer.sso.provider";
        provider.name = SiblingProvider.class.getName();
        provider.packageName = "com.sibling.player";
        provider.exported = true;
        PackageInfo sibling = new PackageInfo();
        sibling.packageName = provider.packageName;
        sibling.applicationInfo = new ApplicationInfo();
        sibling.applicationInfo.packageName = provider.packageName;
        // The provider and the package share one ApplicationInfo, so a package-manager lookup of
        // the provider resolves to the installed package.
        provider.applicationInfo = sibling.applicationInfo;
        sibling.providers = new ProviderInfo[]{provider};
        // Installing the package makes the provider visible to the package manager, and
        // buildContentProvider then creates the instance and registers it with the content
        // resolver under its authority.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(sibling);
        Robolectric.buildContentProvider(SiblingProvider.class).create(provider);

        FragmentActivity screen = AppHost.launch();
        AppHost.await(() -> AppHost.shown(screen) instanceof SSOLoginFragment);
        View connect = screen.findViewById(ViewIds.connectButton);
        // buttonText is looked up inside the connect button itself, where the offer names the
        // sibling account's user.
        CharSequence offer = ((TextView) connect.findViewById(R.id.buttonText)).getText();
        assertTrue(String.valueOf(offer).contains("Listener One"));

        connect.performClick();
        AppHost.await(() -> ShadowToast.getLatestToast() != null);
        // The expected text is SignInFailed followed by the reason UNKNOWN, which is the reason
        // this sign-in reaches against StubServer.
        assertEquals("SignInFailed UNKNOWN", ShadowToast.getTextOfLatestToast());
        assertTrue(connect.isEnabled());
    }
}
