package com.garlemex.deezer360.catalog;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.garlemex.core.jukebox.JukeboxService;
import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;
import com.garlemex.deezer360.navigation.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 27 and 31: the catalogue's Selections page shows the stub's carousels; a tap on a cover opens that album, and a
 * tap on one of its tracks plays it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class, AppHost.Sessions.class, AppHost.Transport.class})
public class SelectionsJobTest {

    @Test
    public void selectionsShowCarouselsWhoseAlbumPlaysATappedTrack() throws Exception {
        NavigationActivity screen = AppHost.openNavigation();
        View root = screen.getWindow().getDecorView();
        AppHost.await(() -> AppHost.shownText(root, "New in 360") != null && AppHost.shownText(root, "Slow Harbour") != null);

        // left and come back to, the page is asked for again
        Fragment page = ((app.catalog.CatalogFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer))
                .viewPagerAdapter.getItem(0);
        SelectionsCatalogViewModel model = androidx.lifecycle.ViewModelProviders.of(page).get(SelectionsCatalogViewModel.class);
        Object shown = model.getLiveData().getValue();
        AppHost.leaveAndReturn(page);
        AppHost.await(() -> model.getLiveData().getValue() != shown);
        AppHost.await(() -> AppHost.shownText(root, "Open Air") != null);

        ((View) AppHost.shownText(root, "Open Air").getParent()).performClick();
        AppHost.await(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof app.content.detail.ContentDetailFragment);
        View detail = screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).requireView();
        AppHost.await(() -> AppHost.shownText(detail, "Wide Angle") != null);

        // a tap on a track of the page, as the gateway gives it, plays that track; next moves to the following one
        AppHost.tap(detail, "Wide Angle");
        app.player.controller.PlayerController2 controller = screen.playerController;
        AppHost.await(() -> controller.currentTrack != null && "0.5002".equals(controller.currentTrack.getId()));
        assertEquals("0.5002", AppHost.service(JukeboxService.class).getCurrentTrack().getId());
        controller.transportControls.skipToNext();
        AppHost.await(() -> "0.5003".equals(controller.currentTrack.getId()));
    }
}
