/*
 * Maps a click to one static action on the fragment in target, chosen by kind. Kind 0 plays the
 * stereo sample, 1 calls playRaSample, 2 continues, and any other kind throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import com.garlemex.deezer360.sony_onboarding.HaveATryFragment;

public final class HaveATryClickListener implements View.OnClickListener {
    // Selects which of the shared click actions this listener runs
    public final int kind;
    public final Object target;

    public HaveATryClickListener(int i, Object obj) {
        this.kind = i;
        // target is cast to HaveATryFragment on every click, so a wrong type shows up only when
        // the view is tapped.
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            HaveATryFragment.playStereoSample((HaveATryFragment) this.target);
        } else if (i == 1) {
            HaveATryFragment.playRaSample((HaveATryFragment) this.target);
        } else if (i == 2) {
            HaveATryFragment.onContinueClicked((HaveATryFragment) this.target);
        } else {
            throw null;
        }
    }
}
