/*
 * Reacts to each sign-in result on the login screen. It first re-enables the connect button and
 * hides its progress, then lets the result decide the next step. A SignInFailure either hands off
 * to the fragment's no-rights flow or shows a reason-specific message as the password field's
 * error. A DefaultModel tells the fragment the session was updated, a null result shows the
 * generic server error, and any other type only resets the button.
 */
package app.login.flow;

import app.content.ViewIds;

import com.garlemex.deezer360.R;
import com.garlemex.deezer360.login.LoginFragment;
import com.garlemex.deezer360.ui.view.ProgressButton;
import com.google.android.material.textfield.TextInputLayout;

import app.dynamicpage.model.BaseModel;
import app.dynamicpage.model.DefaultModel;
import app.dynamicpage.model.SignInFailure;
import app.dynamicpage.model.SignInFailure.SignInFailureReason;

public final class LoginStateObserver implements androidx.lifecycle.Observer {
    public final LoginFragment fragment;

    public LoginStateObserver(LoginFragment receiver) {
        this.fragment = receiver;
    }

    @Override
    public void onChanged(Object o) {
        BaseModel result = (BaseModel) o;
        // The button is reset before any branching, so every result, including a failure, leaves
        // the form ready for another attempt.
        ProgressButton connectButton = (ProgressButton) this.fragment.requireView().findViewById(ViewIds.connectButton);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(connectButton, "connectButton");
        connectButton.setEnabled(true);
        ((ProgressButton) this.fragment.requireView().findViewById(ViewIds.connectButton)).hideProgress();
        if (result instanceof SignInFailure) {
            SignInFailure e = (SignInFailure) result;
            // NO_USER_RIGHTS is handled by the fragment's own flow instead of an inline field
            // error.
            if (e.getReason() == SignInFailureReason.NO_USER_RIGHTS) {
                LoginFragment.onNoRightsRequested(this.fragment);
            } else {
                TextInputLayout textInputLayout = (TextInputLayout) this.fragment.requireView().findViewById(ViewIds.passwordEditLayout);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textInputLayout, "passwordEditLayout");
                String msg;
                // Known reasons map to localized strings. Any other reason shows its raw enum
                // name, so the field never receives an empty error.
                switch (e.getReason()) {
                    case NETWORK_FAILURE:
                        msg = this.fragment.getString(R.string.dz_legacy_message_error_network_nonetwork);
                        break;
                    case INVALID_CREDENTIALS:
                        msg = this.fragment.getString(R.string.dz_legacy_title_login_error);
                        break;
                    case UNKNOWN:
                        msg = this.fragment.getString(R.string.dz_legacy_message_error_server_v2);
                        break;
                    default:
                        msg = e.getReason().name();
                        break;
                }
                textInputLayout.setError(msg);
            }
        } else if (result instanceof DefaultModel) {
            LoginFragment.onSessionUpdated(this.fragment);
        } else if (result == null) {
            TextInputLayout textInputLayout = (TextInputLayout) this.fragment.requireView().findViewById(ViewIds.passwordEditLayout);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textInputLayout, "passwordEditLayout");
            textInputLayout.setError(this.fragment.getString(R.string.dz_legacy_message_error_server_v2));
        }
    }
}
