/*
 * Checks that the login screen's create-account button starts WebViewActivity on the HiFi offer
 * page. The test launches the app through AppHost and waits for LoginFragment before clicking the
 * button. It then takes the intent Robolectric recorded for the next activity and builds
 * WebViewActivity from that same intent to read the URL its WebView loaded.
 */
package com.garlemex.deezer360.login;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.content.ViewIds;
import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;
import com.garlemex.deezer360.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** "Create account" on the login screen opens the HiFi offer page in the app's web view. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class HifiOfferJobTest {

    @Test
    public void createAccountOpensTheOfferPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.start();
        FragmentActivity screen = AppHost.launch();
        AppHost.await(() -> AppHost.shown(screen) instanceof LoginFragment);
        screen.findViewById(ViewIds.createAccountButton).performClick();

        // Robolectric records started activities instead of running them. getNextStartedActivity
        // returns null if nothing was started, and the next line would then throw.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // Building the activity from the recorded intent shows which URL WebViewActivity loads for
        // that intent, read through the WebView shadow.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("https://www.tunewave.example/offers/hifi", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
