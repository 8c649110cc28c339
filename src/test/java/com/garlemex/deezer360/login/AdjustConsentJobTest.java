package com.garlemex.deezer360.login;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.auth2.PreferencesStore;
import app.auth2.UserConsent;
import app.dynamicpage.model.DefaultModel;
import app.login.flow.SignInViewModel;
import com.adjust.sdk.Adjust;
import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.sony_onboarding.SonyOnBoardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app starts Adjust disabled; an e-mail sign-in whose stored user data grants targeted ads enables it,
 * then opens onboarding. The sign-in's success is handed to the login screen as the sign-in hands it (the stand-in's
 * sign-in cannot succeed: no licence passes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class AdjustConsentJobTest {

    @Test
    public void adjustStartsDisabledAndFollowsTheSignedInConsent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.start();
        assertFalse(Adjust.isEnabled());

        FragmentActivity screen = AppHost.launch();
        AppHost.await(() -> AppHost.shown(screen) instanceof LoginFragment);
        new PreferencesStore(app).saveUserAuthData(new PreferencesStore.UserAuthData("Listener One", null, null, null, null,
                true, new UserConsent(true, true, "consent")));
        new ViewModelProvider(AppHost.shown(screen)).get(SignInViewModel.class).getSignInResult().setValue(new DefaultModel());

        assertTrue(Adjust.isEnabled());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SonyOnBoardingActivity.class.getName(), next.getComponent().getClassName());
    }
}
