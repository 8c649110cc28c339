/*
 * LiveData observer that unpacks a pair of media source and playback state and passes both,
 * together with the held fragment, to HaveATryFragment.updateButtons.
 */
package app.sony.onboarding;

import androidx.lifecycle.Observer;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import kotlin.Pair;

import com.garlemex.deezer360.sony_onboarding.HaveATryFragment;

public final class HaveATryPositionObserver implements Observer<Pair<ProgressiveMediaSource, Integer>> {
    public final HaveATryFragment fragment;

    public HaveATryPositionObserver(HaveATryFragment haveATryFragment) {
        this.fragment = haveATryFragment;
    }

    public final void onChanged(Pair<ProgressiveMediaSource, Integer> pair) {
        ProgressiveMediaSource mediaSource = pair.getFirst();
        // intValue unboxes the state, so the pair's second value must be non-null or this throws
        // NullPointerException.
        int intValue = pair.getSecond().intValue();
        HaveATryFragment haveATryFragment = this.fragment;
        HaveATryFragment.updateButtons(haveATryFragment, mediaSource, intValue);
    }
}
