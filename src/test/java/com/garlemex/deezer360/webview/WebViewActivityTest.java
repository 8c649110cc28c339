/*
 * Checks the web page activity. Opened through newIntent, it loads that URL, and its WebViewClient
 * claims a followed link and loads it into the same WebView. Opening it with an empty URL, or with
 * no URL extra at all, makes create throw IllegalArgumentException.
 */
package com.garlemex.deezer360.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.garlemex.deezer360.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The in-app web page loads the URL it is opened with and keeps every followed link in itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewActivityTest {

    @Test
    public void loadsItsUrlAndFollowsLinksInsideTheWebView() {
        Application app = RuntimeEnvironment.getApplication();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(app, "https://www.partner.example/360RA/")).setup().get();

        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://www.partner.example/360RA/", shadowOf(webView).getLastLoadedUrl());

        // A true return tells the WebView that the client handled the link itself; the next check
        // shows it did so by loading the link into this WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.partner.example/other"));
        assertEquals("https://www.partner.example/other", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void refusesToOpenWithoutAUrl() {
        Intent empty = WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "");
        // Only create runs, so the refusal must happen in onCreate, before setup's later lifecycle
        // steps.
        assertThrows(IllegalArgumentException.class, () -> Robolectric.buildActivity(WebViewActivity.class, empty).create());
        Intent none = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        // An intent built without newIntent has no URL extra at all, and it is refused the same
        // way as an empty string.
        assertThrows(IllegalArgumentException.class, () -> Robolectric.buildActivity(WebViewActivity.class, none).create());
    }
}
