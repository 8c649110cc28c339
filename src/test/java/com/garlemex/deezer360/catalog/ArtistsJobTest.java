/*
 * Opens the navigation screen, switches the catalogue pager to its second page and reads the
 * artist names that page renders. It then forces a reload by leaving the page and coming back, and
 * taps an artist to open its detail. Each check waits through AppHost.await, so asynchronous
 * loading is polled rather than assumed finished.
 */
package com.garlemex.deezer360.catalog;

import android.view.View;

import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;
import com.garlemex.deezer360.navigation.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Jobs 29 and 30 (artist): the Artists tab lists the artists with 360 albums, A to Z with a letter index; a tap opens the
 * artist, which shows only its 360 albums.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class ArtistsJobTest {

    @Test
    public void artistsTabListsTheFlaggedArtistsAndATapOpensOne() throws Exception {
        NavigationActivity screen = AppHost.openNavigation();
        ((androidx.viewpager.widget.ViewPager) screen.findViewById(app.content.ViewIds.viewPager)).setCurrentItem(1);
        // The adapter's item at index 1 is the page the pager was just moved to, so the checks
        // below run against the tab that is actually selected.
        androidx.fragment.app.Fragment tab = ((app.catalog.CatalogFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer)).viewPagerAdapter.getItem(1);
        View root = tab.requireView();
        // Waiting for one known name first means the single-shot assertions below run only once
        // the list has been filled.
        AppHost.await(() -> AppHost.shownText(root, "Brass Harbour") != null);
        assertNotNull(AppHost.shownText(root, "Amber Lines"));
        // This absence check is meaningful only after the wait above, since an empty list would
        // pass it too.
        assertNull(AppHost.shownText(root, "7 Quiet Rooms"));
        // The letter index is rendered as one text, with its letters separated by a newline.
        assertNotNull(AppHost.shownText(root, "A\nB"));

        // left and come back to, the tab asks for the artists again
        ArtistsCatalogViewModel model = androidx.lifecycle.ViewModelProviders.of(tab).get(ArtistsCatalogViewModel.class);
        Object listed = model.getLiveData().getValue();
        AppHost.leaveAndReturn(tab);
        // The != test compares references, so any newly posted value counts as a reload, even one
        // with the same content.
        AppHost.await(() -> model.getLiveData().getValue() != listed);
        // The view is read again rather than reusing root, so the following waits poll the view
        // present after the return.
        View back = tab.requireView();
        AppHost.await(() -> AppHost.shownText(back, "Amber Lines") != null);

        ((View) AppHost.shownText(back, "Amber Lines").getParent()).performClick();
        AppHost.await(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof app.content.detail.ContentDetailFragment);
        View detail = screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).requireView();
        AppHost.await(() -> AppHost.shownText(detail, "Anteroom") != null && AppHost.shownText(detail, "Open Air") != null);
        assertNull(AppHost.shownText(detail, "Open Air in Stereo"));
    }
}
