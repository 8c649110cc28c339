/*
 * Reacts to each sign-in result on the SSO login screen. It re-enables the connect button and
 * hides its progress, then routes by result type. Success calls onSignInSuccess, and
 * NO_USER_RIGHTS navigates to the no-rights screen. Other failures and a null result show a short
 * toast, while any other type only resets the button.
 */
package app.login.flow;

import android.content.Context;
import android.widget.Toast;

import app.content.ViewIds;

import com.garlemex.deezer360.login.SSOLoginFragment;
import com.garlemex.deezer360.ui.view.ProgressButton;

import app.dynamicpage.model.BaseModel;
import app.dynamicpage.model.DefaultModel;
import app.dynamicpage.model.SignInFailure;
import app.dynamicpage.model.SignInFailure.SignInFailureReason;

public final class SsoLoginStateObserver implements androidx.lifecycle.Observer {
    public final SSOLoginFragment fragment;

    public SsoLoginStateObserver(SSOLoginFragment receiver) {
        this.fragment = receiver;
    }

    @Override
    public void onChanged(Object o) {
        BaseModel result = (BaseModel) o;
        ProgressButton connectButton = (ProgressButton) this.fragment.requireView().findViewById(ViewIds.connectButton);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(connectButton, "connectButton");
        connectButton.setEnabled(true);
        ((ProgressButton) this.fragment.requireView().findViewById(ViewIds.connectButton)).hideProgress();
        // Failures are tested last: NO_USER_RIGHTS navigates away, and every other reason is shown
        // in a toast prefixed with SignInFailed and followed by the enum's text.
        if (!(result instanceof SignInFailure)) {
            if (!(result instanceof DefaultModel)) {
                if (result == null) {
                    Toast.makeText(this.fragment.requireContext(), "Exception unknown error", 0).show();
                }
            } else {
                this.fragment.onSignInSuccess();
            }
        } else if (((SignInFailure) result).getReason() == SignInFailureReason.NO_USER_RIGHTS) {
            this.fragment.navigateToNoUserRights();
        } else {
            Context requireContext = this.fragment.requireContext();
            StringBuilder sb = new StringBuilder();
            sb.append("SignInFailed ");
            sb.append(((SignInFailure) result).getReason());
            Toast.makeText(requireContext, sb.toString(), 0).show();
        }
    }
}
