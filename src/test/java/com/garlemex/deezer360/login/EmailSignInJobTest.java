/*
 * Drives the e-mail sign-in form on the launched login screen in two rounds, with StubServer
 * answering the request. The first round submits a malformed address and a short password and
 * expects both field errors at once, with the button still enabled, so nothing was sent. The
 * second round submits well-formed values and expects the button to disable while the request
 * runs. It waits for the button to re-enable and then expects the server's refusal on the password
 * field as the generic server error.
 */
package com.garlemex.deezer360.login;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.content.ViewIds;
import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The e-mail form refuses a malformed address and a short password on the spot; a well-formed sign-in goes to
 * the gateway's stand-in, and its answer ends on the form as the password field's error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class EmailSignInJobTest {

    @Test
    public void theFormChecksLocallyThenShowsTheSignInsAnswer() throws Exception {
        // StubServer is started first so it is already running when AppHost starts the app and
        // when the second click sends its request.
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppHost.start();
        FragmentActivity screen = AppHost.launch();
        // The form's views are looked up only once the connect button exists; before that,
        // findViewById would return null for them.
        AppHost.await(() -> screen.findViewById(ViewIds.connectButton) != null);
        EditText mail = screen.findViewById(ViewIds.mailEditText);
        EditText password = screen.findViewById(ViewIds.passwordEditText);
        TextInputLayout mailLayout = screen.findViewById(ViewIds.mailEditLayout);
        TextInputLayout passwordLayout = screen.findViewById(ViewIds.passwordEditLayout);
        View connect = screen.findViewById(ViewIds.connectButton);

        // The address has no @ and the password is five characters long, so both local checks fail
        // on this click.
        mail.setText("listener at stubs");
        password.setText("short");
        connect.performClick();
        assertEquals(app.getString(R.string.dz_legacy_telcoasso_error_email_invalid), String.valueOf(mailLayout.getError()));
        assertEquals(app.getString(R.string.s360_errormessage_text_invalidpasswordformat_sony360), String.valueOf(passwordLayout.getError()));
        assertTrue(connect.isEnabled());

        mail.setText("listener@stubs.example");
        password.setText("listen-1");
        connect.performClick();
        // The mail error from the first round is gone once the address passes the local check.
        assertNull(mailLayout.getError());
        // The click disables the button straight away, so this check runs before the answer
        // arrives; the await then treats re-enabling as the sign that the answer has been handled.
        assertTrue(!connect.isEnabled());
        AppHost.await(connect::isEnabled);
        assertEquals(app.getString(R.string.dz_legacy_message_error_server_v2), String.valueOf(passwordLayout.getError()));
    }
}
