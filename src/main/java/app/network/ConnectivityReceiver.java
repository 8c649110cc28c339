/*
 * Turns connectivity broadcasts into a text description of the network details carried in the
 * intent. It hands that text, with an availability flag, to the NetworkMonitor in its monitor
 * field. The monitor must be assigned before the first broadcast arrives. NetworkMonitor does this
 * in its constructor, before it registers the receiver.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// A BroadcastReceiver waits for Intent broadcasts:
public class ConnectivityReceiver extends BroadcastReceiver {
    public final static String TAG = "b";

    // Bookkeeping:
    public NetworkMonitor monitor;

    public void onReceive(Context context, Intent intent) {
        if (this.monitor == null) {
            throw new IllegalStateException("init(ConnectivityHandler) has not been called");
        }

        String log = intent.getAction() + " : ";
        // Stays false unless the primary network extra is present, non-null and connected. The
        // other-network, no-connectivity and failover extras only add text to the log.
        boolean available = false;

        // NetworkMonitor registers this receiver for CONNECTIVITY_ACTION alone, so the default
        // branch only records an unexpected action.
        switch (intent.getAction()) {
            case ConnectivityManager.CONNECTIVITY_ACTION: {
                if (intent.hasExtra(ConnectivityManager.EXTRA_NETWORK_INFO)) {
                    NetworkInfo network = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    if (network != null) {
                        available = network.isConnected();
                        log += ("network = {" + network.getTypeName() + " / " + network.getSubtypeName() + " / " + network.getDetailedState().name() + "}, ");
                    }
                }

                if (intent.hasExtra(ConnectivityManager.EXTRA_OTHER_NETWORK_INFO)) {
                    NetworkInfo network = intent.getParcelableExtra(ConnectivityManager.EXTRA_OTHER_NETWORK_INFO);
                    log += ("network = {" + network.getTypeName() + " / " + network.getSubtypeName() + " / " + network.getDetailedState().name() + "}, ");
                }

                if (intent.hasExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY)) {
                    log += ("noConnectivity = " + intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false) + ", ");
                }

                if (intent.hasExtra(ConnectivityManager.EXTRA_IS_FAILOVER)) {
                    log += ("isFailover = " + intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false) + ", ");
                }
                break;
            }
            default: {
                log += "Unknown ConnectivityBroadcastReceiver event?";
                break;
            }
        }

        // The monitor re-reads the system state itself. It uses this flag only to compare with its
        // own availability check and to mark a mismatch in the history line.
        this.monitor.log(log, available);
    }

}
