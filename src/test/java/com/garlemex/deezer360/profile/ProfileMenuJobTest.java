/*
 * Taps each profile menu entry by its label and checks which activity it starts and which URL it
 * passes. ProfileActivity is built with a stored session and the looper is idled so the menu is
 * laid out. opens makes one tap and reads one recorded intent per entry, so the entries are
 * checked one after another against the two settings screens and WebViewActivity.
 */
package com.garlemex.deezer360.profile;

import android.app.Application;
import android.content.Intent;

import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;
import com.garlemex.deezer360.settings.AppSettingsActivity;
import com.garlemex.deezer360.settings.AudioSettingsActivity;
import com.garlemex.deezer360.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Each entry of the profile menu opens what it names. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class ProfileMenuJobTest {

    @Test
    public void eachEntryOpensWhatItNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.start();
        AppHost.storeSession();
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class, ProfileActivity.Companion.createIntent(app)).setup().get();
        idleMainLooper();

        // The settings entries start their screens without a URL, so BUNDLE_URL must be null for
        // them.
        opens(screen, R.string.dz_legacy_option_equalizer_title, AudioSettingsActivity.class.getName(), null);
        opens(screen, R.string.dz_legacy_settings_v2_app, AppSettingsActivity.class.getName(), null);
        opens(screen, R.string.dz_legacy_settings_help, WebViewActivity.class.getName(), "https://support.music.example/hc/articles/360002137757");
        opens(screen, R.string.s360_myprofile_title_deezercommunity_sony360, WebViewActivity.class.getName(), "https://en.community.example/");
        opens(screen, R.string.s360_myprofile_title_about360realityaudio_sony360, WebViewActivity.class.getName(), "https://www.sony.net/360RA/");
        opens(screen, R.string.dz_offerwall_title_termsandconditions_mobile, WebViewActivity.class.getName(), "https://www.music.example/legal/cgu");
        opens(screen, R.string.dz_legacy_title_privacyPolicy, WebViewActivity.class.getName(), "https://www.music.example/legal/personal-datas");
        // The licences entry opens a page bundled in the app's assets through a file URL rather
        // than a web address.
        opens(screen, R.string.dz_legacy_title_licences, WebViewActivity.class.getName(), "file:///android_asset/app_licence_page.html");
    }

    // The entry is found by its visible text through AppHost.tap, so changing a string resource
    // changes which row is tapped.
    private static void opens(ProfileActivity screen, int entry, String activity, String url) {
        AppHost.tap(screen, screen.getString(entry));
        // getNextStartedActivity removes the intent it returns, so each call sees only the launch
        // from its own tap; if the tap started nothing, next is null and the line after throws.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(activity, next.getComponent().getClassName());
        // getStringExtra returns null when the extra is absent, which matches a null expected URL.
        assertEquals(url, next.getStringExtra("BUNDLE_URL"));
    }
}
