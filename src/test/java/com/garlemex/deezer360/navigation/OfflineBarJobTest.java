/*
 * Checks that NavigationActivity's network status bar follows connectivity changes. With a stored
 * session the activity is built directly. The connectivity helper fakes each network state by
 * setting the ConnectivityManager shadow's active network and broadcasting CONNECTIVITY_ACTION.
 * Going offline must show the bar with the lost-connection title, and coming back must switch the
 * message to the reconnected text. The bar must then hide after time passes.
 */
package com.garlemex.deezer360.navigation;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import app.content.ViewIds;
import com.garlemex.deezer360.AppHost;
import com.garlemex.deezer360.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import android.os.Looper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The navigation screen shows the offline bar when the network goes, says it is back, then hides it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})
public class OfflineBarJobTest {

    @Test
    public void theOfflineBarFollowsConnectivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.start();
        // storeSession comes before building NavigationActivity so the activity starts with a
        // session in place.
        AppHost.storeSession();
        NavigationActivity screen = Robolectric.buildActivity(NavigationActivity.class, NavigationActivity.newIntent(app)).setup().get();
        View bar = screen.findViewById(ViewIds.networkStatusBar);
        TextView message = bar.findViewById(R.id.statusMessage);

        connectivity(app, NetworkInfo.DetailedState.DISCONNECTED);
        AppHost.await(() -> bar.getVisibility() == View.VISIBLE
                && app.getString(R.string.s360_errormessage_title_lostconnection_sony360).contentEquals(message.getText()));

        connectivity(app, NetworkInfo.DetailedState.CONNECTED);
        AppHost.await(() -> app.getString(R.string.dz_legacy_action_return_connected).contentEquals(message.getText()));
        // The bar hides only after time has passed, so each poll moves the main looper's clock on
        // by one second and checks again until the bar is GONE.
        AppHost.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return bar.getVisibility() == View.GONE;
        });
    }

    // Both the active network and the broadcast are updated, so code that asks ConnectivityManager
    // and code that reads the broadcast extra see the same state.
    private static void connectivity(Application app, NetworkInfo.DetailedState state) {
        // Only CONNECTED counts as connected; any other DetailedState gives a disconnected Wi-Fi
        // NetworkInfo and a null active network.
        boolean connected = state == NetworkInfo.DetailedState.CONNECTED;
        // The arguments are the detailed state, TYPE_WIFI, subtype 0, available true, and the
        // coarse State that matches the connected flag.
        NetworkInfo network = ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(connected ? network : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, network));
    }
}
