/*
 * LiveData observer that passes each new integer to HaveATryFragment.setSeekProgress for the
 * fragment it holds.
 */
package app.sony.onboarding;

import androidx.lifecycle.Observer;

import com.garlemex.deezer360.sony_onboarding.HaveATryFragment;

public final class HaveATryIntObserver implements Observer<Integer> {
    public final HaveATryFragment fragment;

    public HaveATryIntObserver(HaveATryFragment haveATryFragment) {
        this.fragment = haveATryFragment;
    }

    public final void onChanged(Integer num) {
        HaveATryFragment haveATryFragment = this.fragment;
        // intValue unboxes the value, so a null posted value would throw NullPointerException
        // here.
        HaveATryFragment.setSeekProgress(haveATryFragment, num.intValue());
    }
}
