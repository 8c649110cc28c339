/*
 * Turns a click into one static action on the configuration-optimizing fragment held in target.
 * Kind 0 shows the skip dialog, kind 1 dispatches the deep link, and any other kind throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import com.garlemex.deezer360.sony_onboarding.OptimizeSonyConfigurationFragment;

public final class OptimizeSonyConfigurationClickListener implements View.OnClickListener {
    // Selects which of the shared click actions this listener runs
    public final int kind;
    public final Object target;

    public OptimizeSonyConfigurationClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                // target is cast only now, so a wrong type fails on the click rather than at
                // construction.
                OptimizeSonyConfigurationFragment.dispatchDeeplink((OptimizeSonyConfigurationFragment) this.target);
            } else {
                throw null;
            }
        } else {
            OptimizeSonyConfigurationFragment.showSkipDialog((OptimizeSonyConfigurationFragment) this.target);
        }
    }
}
