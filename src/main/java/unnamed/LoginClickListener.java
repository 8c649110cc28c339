/*
 * Dispatches clicks on the login screen by kind. 0 submits the login form, 1 opens the
 * password-reset page in a web-view dialog, 2 opens the hi-fi offer, and any other kind throws a
 * NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.content.ViewIds;
import app.dialog.BaseDialogBuilder;
import app.dialog.WebViewDialog;
import app.brick.DialogType;

import com.garlemex.deezer360.R;
import com.garlemex.deezer360.login.LoginFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LoginClickListener implements View.OnClickListener {
    // Selects which of the shared click actions this listener runs
    public final int kind;
    public final Object target;

    public LoginClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                // requireView throws if the fragment has no view yet, so this path works only
                // while the fragment's layout exists.
                TextView textView = (AppCompatTextView) ((LoginFragment) this.target).requireView().findViewById(ViewIds.problemButton);
                Intrinsics.checkExpressionValueIsNotNull(textView, "problemButton");
                // The button is disabled before the dialog opens and takes no further taps until
                // other code re-enables it.
                textView.setEnabled(false);
                // The Kotlin check throws IllegalStateException if view is null, before its
                // context is read.
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "it.context");
                String name = DialogType.FORGOT_PASSWORD_DIALOG.name();
                // The dialog is keyed by the FORGOT_PASSWORD_DIALOG name and gets the fragment as
                // its third argument, alongside the reset page address.
                BaseDialogBuilder webViewDialog = new WebViewDialog(context, name, (LoginFragment) this.target, "https://www.streaming.example/reset.php");
                String string = ((LoginFragment) this.target).getString(R.string.dz_legacy_action_cancel);
                Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.dz_legacy_action_cancel)");
                // The only button set is labelled with the localized cancel string fetched from
                // the fragment.
                webViewDialog.setPositiveButton(string);
                webViewDialog.create().show();
            } else if (i == 2) {
                LoginFragment.openHifiOffer((LoginFragment) this.target);
            } else {
                throw null;
            }
        } else {
            ((LoginFragment) this.target).submitLogin();
        }
    }
}
