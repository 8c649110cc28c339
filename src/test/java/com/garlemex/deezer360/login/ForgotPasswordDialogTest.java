/*
 * Checks the forgot-password dialog of NoUserRightsFragment, hosted in a bare AppCompatActivity
 * under a plain Application so none of the app's startup runs. Clicking the problem button
 * disables it and shows an AlertDialog whose WebView loads the reset page. Pressing the positive
 * button closes the dialog and makes the problem button usable again. The main looper is idled
 * after each click so work posted by the click has run before the asserts.
 */
package com.garlemex.deezer360.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garlemex.deezer360.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The problem button opens the password-reset page in a dialog and comes back when the dialog closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForgotPasswordDialogTest {

    @Test
    public void problemButtonShowsTheResetPageAndIsReEnabledWhenTheDialogCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view already exists when
        // problemButton is looked up.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NoUserRightsFragment()).commitNow();
        View problem = activity.findViewById(R.id.problemButton);

        problem.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(problem.isEnabled());
        // getLatestDialog returns the most recently shown dialog, which the cast expects to be the
        // AndroidX AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView webView = dialog.findViewById(R.id.webView);
        assertEquals("https://www.streaming.example/reset.php", shadowOf(webView).getLastLoadedUrl());

        // The positive button closes the dialog, and only after that should the problem button be
        // enabled again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(problem.isEnabled());
    }
}
