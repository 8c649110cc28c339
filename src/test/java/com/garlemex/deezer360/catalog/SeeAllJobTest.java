/*
 * Opens the navigation screen, finds the localised "more" label and clicks its row to open the
 * content viewer. It waits for the section title and items, then checks that an item from another
 * carousel is absent.
 */
package com.garlemex.deezer360.catalog;

import android.view.View;

import androidx.fragment.app.Fragment;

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

/** A section's "more" tile opens its see-all grid, titled by the section, with the section's items. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class SeeAllJobTest {

    @Test
    public void theMoreTileOpensTheSectionGrid() throws Exception {
        NavigationActivity screen = AppHost.openNavigation();
        // The whole decor view is searched because the label sits inside the catalogue's pages,
        // not at the activity's top level.
        View root = screen.getWindow().getDecorView();
        String more = screen.getString(R.string.dz_flowcard_action_moreUPP_mobile);
        AppHost.await(() -> AppHost.shownText(root, more) != null);

        ((View) AppHost.shownText(root, more).getParent()).performClick();
        AppHost.await(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof app.content.viewer.ContentViewerFragment);
        View grid = screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).requireView();
        // The title is looked up in the whole window, while the items are looked up only in the
        // grid's own view.
        AppHost.await(() -> AppHost.shownText(root, "New in 360") != null && AppHost.shownText(grid, "Anteroom") != null
                && AppHost.shownText(grid, "Harbour Lights") != null);
        // This is checked after the wait so that an empty grid cannot satisfy it.
        assertNull(AppHost.shownText(grid, "Slow Harbour"));
    }
}
