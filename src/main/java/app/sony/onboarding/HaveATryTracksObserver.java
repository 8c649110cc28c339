/*
 * LiveData observer that hands each new track list to the fragment and then switches the
 * fragment's loading state off.
 */
package app.sony.onboarding;

import androidx.lifecycle.Observer;

import com.garlemex.deezer360.sony_onboarding.HaveATryFragment;

import java.util.List;

public final class HaveATryTracksObserver implements Observer<List> {
    public final HaveATryFragment fragment;

    public HaveATryTracksObserver(HaveATryFragment haveATryFragment) {
        this.fragment = haveATryFragment;
    }

    public final void onChanged(List list) {
        HaveATryFragment haveATryFragment = this.fragment;
        HaveATryFragment.setTracks(haveATryFragment, list);
        // The loading state is cleared only after setTracks returns, so the list is already in
        // place when loading ends.
        HaveATryFragment.setLoadingState(this.fragment, false);
    }
}
