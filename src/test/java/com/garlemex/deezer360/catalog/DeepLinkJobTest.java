/*
 * Starts the stub server and the app host, stores a session, and writes an album link into the
 * preferences file that the link store reads. It then launches the navigation screen and waits
 * until the album's detail is showing with its content.
 */
package com.garlemex.deezer360.catalog;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;
import com.garlemex.deezer360.navigation.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A stored album dynamic link opens the album's detail when the navigation screen starts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class DeepLinkJobTest {

    @Test
    public void aStoredAlbumLinkOpensItsDetail() throws Exception {
        StubServer.start();
        AppHost.start();
        AppHost.storeSession();
        // blockingGet holds the test until the save has finished, so the link is already stored
        // when the activity is built below.
        new app.deeplink2.DeepLinkStore(RuntimeEnvironment.getApplication().getSharedPreferences("com.garlemex.sony.app.firebase.deeplink", 0))
                .saveModel(new app.deeplink2.DeepLinkModel(app.deeplink2.DeepLinkModel.TYPE_ALBUM, "7001")).blockingGet();
        // setup() drives the activity through create, start and resume, which is when it is
        // expected to pick up the stored link.
        NavigationActivity screen = Robolectric.buildActivity(NavigationActivity.class,
                NavigationActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();

        AppHost.await(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof app.content.detail.ContentDetailFragment);
        View detail = screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).requireView();
        // Waiting for both texts proves the detail has loaded its content, not merely that the
        // fragment is in place.
        AppHost.await(() -> AppHost.shownText(detail, "Open Air") != null && AppHost.shownText(detail, "Morning Field") != null);
    }
}
