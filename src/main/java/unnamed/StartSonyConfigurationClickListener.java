/*
 * Runs a static action on the configuration-start fragment in target for each click. Kinds 0 and 1
 * both open the external website, kind 2 skips the configuration, and any other kind throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import com.garlemex.deezer360.sony_onboarding.StartSonyConfigurationFragment;

public final class StartSonyConfigurationClickListener implements View.OnClickListener {
    // Selects which of the shared click actions this listener runs
    public final int kind;
    public final Object target;

    public StartSonyConfigurationClickListener(int i, Object obj) {
        this.kind = i;
        // target is kept as Object and cast to the fragment type only inside onClick, so a
        // mismatched target fails on a tap.
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            StartSonyConfigurationFragment.openSonyWebsite((StartSonyConfigurationFragment) this.target);
        } else if (i == 1) {
            StartSonyConfigurationFragment.openSonyWebsite((StartSonyConfigurationFragment) this.target);
        } else if (i == 2) {
            StartSonyConfigurationFragment.skipSonyConfiguration((StartSonyConfigurationFragment) this.target);
        } else {
            throw null;
        }
    }
}
