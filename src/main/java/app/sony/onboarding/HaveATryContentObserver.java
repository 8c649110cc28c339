/*
 * LiveData observer that hands each new album item to the static HaveATryFragment.onDemoChanged,
 * passing the fragment it was built with as the first argument.
 */
package app.sony.onboarding;

import androidx.lifecycle.Observer;

import app.media.item.AlbumItem;

import com.garlemex.deezer360.sony_onboarding.HaveATryFragment;

public final class HaveATryContentObserver implements Observer<AlbumItem> {
    public final HaveATryFragment fragment;

    public HaveATryContentObserver(HaveATryFragment haveATryFragment) {
        this.fragment = haveATryFragment;
    }

    public final void onChanged(AlbumItem albumItem) {
        HaveATryFragment haveATryFragment = this.fragment;
        HaveATryFragment.onDemoChanged(haveATryFragment, albumItem);
    }
}
