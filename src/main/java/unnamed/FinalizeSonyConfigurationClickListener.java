/*
 * Routes a click to a static action on the fragment held in target, chosen by kind. Kinds 0 and 1
 * both skip onboarding, kind 2 relaunches the deep link, and any other kind throws a
 * NullPointerException when clicked.
 */
package unnamed;

import android.view.View;

import com.garlemex.deezer360.sony_onboarding.FinalizeSonyConfigurationFragment;

public final class FinalizeSonyConfigurationClickListener implements View.OnClickListener {
    // Selects which of the shared click actions this listener runs
    public final int kind;
    public final Object target;

    public FinalizeSonyConfigurationClickListener(int i, Object obj) {
        this.kind = i;
        // target must be the configuration-finalizing fragment, but the cast happens only on
        // click, so a wrong type fails on a tap and not at construction.
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            FinalizeSonyConfigurationFragment.skipOnboarding((FinalizeSonyConfigurationFragment) this.target);
        } else if (i == 1) {
            FinalizeSonyConfigurationFragment.skipOnboarding((FinalizeSonyConfigurationFragment) this.target);
        } else if (i == 2) {
            FinalizeSonyConfigurationFragment.relaunchDeepLink((FinalizeSonyConfigurationFragment) this.target);
        } else {
            throw null;
        }
    }
}
