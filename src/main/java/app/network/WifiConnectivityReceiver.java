/*
 * Turns Wi-Fi broadcasts into one readable log line plus a connected flag, then passes both to the
 * NetworkMonitor. The line starts with the action and appends whichever extras that action
 * carries. Only a network state change with NetworkInfo can set the flag to true. Every action,
 * including an unrecognized one, ends in a single handler.log call.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiConnectivityReceiver extends BroadcastReceiver {

    public static final String TAG = "n";

    /**
     * Must be assigned before any broadcast arrives, or onReceive throws IllegalStateException.
     */
    public NetworkMonitor handler;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (handler == null) {
            throw new IllegalStateException("init(ConnectivityHandler) has not been called");
        }

        StringBuilder b = new StringBuilder();
        b.append(intent.getAction()).append(" : ");
        // Stays false for every action except a network state change carrying non-null
        // NetworkInfo.
        boolean isConnected = false;
        // Switching on a String needs a non-null action.
        switch (intent.getAction()) {
            case WifiManager.WIFI_STATE_CHANGED_ACTION:
                if (intent.hasExtra(WifiManager.EXTRA_PREVIOUS_WIFI_STATE)) {
                    // A missing value falls back to WIFI_STATE_UNKNOWN, which wifiStateName prints
                    // as "unknown".
                    int wifiState = intent.getIntExtra(WifiManager.EXTRA_PREVIOUS_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                    b.append("previousWifiState = ").append(wifiStateName(wifiState)).append(", ");
                }
                if (intent.hasExtra(WifiManager.EXTRA_WIFI_STATE)) {
                    int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                    b.append("wifiState = ").append(wifiStateName(wifiState)).append(", ");
                }
                break;
            case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                if (intent.hasExtra(WifiManager.EXTRA_NETWORK_INFO)) {
                    NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    // The extra can be present yet null, so it is checked before use.
                    if (networkInfo != null) {
                        isConnected = networkInfo.isConnected();
                        b.append("network = {").append(networkInfo.getTypeName()).append(" / ").append(networkInfo.getSubtypeName()).append(" / ").append(networkInfo.getDetailedState()
                                .name())
                                .append("}, ");
                    }
                }
                // The BSSID is appended only when the intent carries it.
                if (intent.hasExtra(WifiManager.EXTRA_BSSID))
                    b.append("bssid = ").append(intent.getStringExtra(WifiManager.EXTRA_BSSID)).append(", ");
                if (intent.hasExtra(WifiManager.EXTRA_WIFI_INFO)) {
                    WifiInfo wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                    if (wifiInfo != null) {
                        b.append("wifiInfo = {").append(wifiInfo.getSSID()).append(" / ").append(wifiInfo.getSupplicantState().name()).append("}, ");
                    }
                }
                break;
            case WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION:
                if (intent.hasExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED))
                    b.append("supplicantConnected = ").append(intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false)).append(", ");
                break;
            // Unrecognized actions still reach the handler, with isConnected false.
            default:
                b.append("Unknown ConnectivityBroadcastReceiver event?");
                break;
        }

        // The message keeps its trailing ", " separator.
        handler.log(b.toString(), isConnected);
    }

    /**
     * Maps the four known Wi-Fi states to upper-case names; anything else returns "unknown".
     */
    public static String wifiStateName(int wifiState) {
        switch (wifiState) {
            case WifiManager.WIFI_STATE_DISABLED:
                return "DISABLED";
            case WifiManager.WIFI_STATE_DISABLING:
                return "DISABLING";
            case WifiManager.WIFI_STATE_ENABLED:
                return "ENABLED";
            case WifiManager.WIFI_STATE_ENABLING:
                return "ENABLING";
            default:
                return "unknown";
        }
    }
}
