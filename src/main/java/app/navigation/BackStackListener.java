/*
 * Forwards each fragment back-stack change from the FragmentManager to the listener the Navigator
 * currently exposes, and does nothing when none is set.
 */
package app.navigation;

import androidx.fragment.app.FragmentManager;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final Navigator host;

    @Override
    public final void onBackStackChanged() {
        // The listener is read again on every change, so a listener replaced later on the
        // Navigator takes effect at once.
        Navigator.OnBackStackChangedListener callback = this.host.getBackStackListener();
        if (callback != null) {
            callback.onBackStackChanged();
        }
    }

    public BackStackListener(Navigator navigator) {
        this.host = navigator;
    }
}
