/*
 * Lets the keyboard's editor action submit the login form by clicking the connect button of the
 * fragment's current view.
 */
package app.login.flow;

import android.view.KeyEvent;
import android.widget.TextView;

import app.content.ViewIds;

import com.garlemex.deezer360.login.LoginFragment;
import com.garlemex.deezer360.ui.view.ProgressButton;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginFragment fragment;

    public LoginEditorActionListener(LoginFragment receiver) {
        this.fragment = receiver;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Only action id 6 triggers the click. Any other action returns false, leaving it to
        // default handling, while returning true marks this one as consumed.
        if (actionId != 6) {
            return false;
        }
        ((ProgressButton) this.fragment.requireView().findViewById(ViewIds.connectButton)).performClick();
        return true;
    }
}
