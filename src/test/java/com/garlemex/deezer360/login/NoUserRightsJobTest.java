package com.garlemex.deezer360.login;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.content.ViewIds;
import app.dynamicpage.model.SignInFailure;
import app.login.flow.SignInViewModel;
import com.garlemex.core.auth.CredentialsSignIn;
import com.garlemex.deezer360.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/**
 * A sign-in refused by the licence gate (NO_USER_RIGHTS, the answer AuthController gives an account without
 * 360 rights) opens the no-rights screen, which names the plan; "another account" goes back to the e-mail form.
 * The gate's refusal is handed to the login screen as the sign-in hands it: the stand-in's sign-in stops earlier.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class NoUserRightsJobTest {

    @Test
    public void theRefusalExplainsThePlanAndLeadsToAnotherAccount() throws Exception {
        AppHost.start();
        FragmentActivity screen = AppHost.launch();
        AppHost.await(() -> AppHost.shown(screen) instanceof LoginFragment);
        SignInViewModel signIn = new ViewModelProvider(AppHost.shown(screen)).get(SignInViewModel.class);
        signIn.getSignInResult().setValue(new SignInFailure(new CredentialsSignIn("listener@stubs.example", "listen-1"),
                SignInFailure.SignInFailureReason.NO_USER_RIGHTS));

        AppHost.await(() -> AppHost.shown(screen) instanceof NoUserRightsFragment);
        assertTrue(String.valueOf(((TextView) screen.findViewById(ViewIds.titleView)).getText()).contains("Tunewave HiFi"));
        assertTrue(String.valueOf(((TextView) screen.findViewById(ViewIds.descriptionView)).getText()).contains("Tunewave HiFi"));

        screen.findViewById(ViewIds.connectButton).performClick();
        AppHost.await(() -> AppHost.shown(screen) instanceof LoginFragment);
    }
}
