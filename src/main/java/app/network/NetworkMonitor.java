/*
 * Tracks the device's connectivity and publishes it as reactive streams. The constructor points
 * two broadcast receivers back at this object and registers them, and the connectivity receiver
 * calls log for each broadcast it handles. log picks the network to report, adds a line to a
 * ten-entry history, and pushes a NetworkState and a NetworkType into BehaviorSubjects.
 * networkStateStream and onlineStream drop repeats and replay the latest value to late
 * subscribers. Most queries read activeNetwork and offlineForced as left by the last log call.
 * isNetworkAvailable and isAirplaneModeOn ask the system directly each time.
 */
package app.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import androidx.core.util.Pair;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

// Keeps track of the network state.
public class NetworkMonitor {
    public final static String TAG = "d";

    //
    // NetworkType is our in-house definition of Network type, grouping the different Android
    // networks into a few categories.
    //
    public enum NetworkType {
        UNKNOWN,
        OFFLINE,
        MOBILE_GPRS,
        MOBILE_EDGE,
        MOBILE_2G,
        MOBILE_3G,
        MOBILE_3GP,
        MOBILE_3GPP,
        MOBILE_4G,
        /**
         * NetworkTypeResolver returns MOBILE_4G_FALLBACK for unrecognised types or subtypes, and
         * WIFI_FALLBACK for Bluetooth and VPN networks.
         */
        MOBILE_4G_FALLBACK,
        WIFI_FALLBACK,
        WIFI
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Data. //
    ///////////


    // Inputs:
    public final Context context;

    // Outputs:
    public final Observable<Boolean> onlineStream;
    public final Observable<NetworkStatus> networkStateStream;

    // Bookkeeping:
    public final TelephonyManager telephonyManager;
    public final ConnectivityManager connectivityManager;
    public final NetworkTypeResolver typeResolver;

    /**
     * Holds the latest NetworkType pushed by log. As a BehaviorSubject, it hands that latest value
     * to each new subscriber.
     */
    public final BehaviorSubject<NetworkType> networkTypeSubject;
    /**
     * Raw NetworkState feed from log, repeats included. networkStateStream is the de-duplicated
     * view of it.
     */
    public final BehaviorSubject<NetworkStatus> networkStateSubject;
    /**
     * Network chosen by the last log call. This is the system's active network if connected,
     * otherwise the first connected network found among all networks, otherwise the active info as
     * given, which may be null or disconnected.
     */
    public NetworkInfo activeNetwork;

    /**
     * When true, isOnline, isWifi and isMobile report false and the name getters report a
     * forced-offline state, whatever the real network is. The streams only reflect a change at the
     * next log call.
     */
    public boolean offlineForced;


    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Static data. //
    //////////////////


    public static final List<Integer> mobileTypes = Arrays.asList(ConnectivityManager.TYPE_MOBILE,
            ConnectivityManager.TYPE_MOBILE_DUN,
            ConnectivityManager.TYPE_MOBILE_HIPRI,
            ConnectivityManager.TYPE_MOBILE_MMS,
            ConnectivityManager.TYPE_MOBILE_SUPL);

    /**
     * Types that isWifi counts, so WiMAX and Ethernet are grouped with Wi-Fi. Bluetooth and VPN
     * are in neither this list nor mobileTypes, so isWifi and isMobile are both false for them.
     */
    public static final List<Integer> wifiTypes = Arrays.asList(ConnectivityManager.TYPE_WIFI,
            ConnectivityManager.TYPE_WIMAX,
            ConnectivityManager.TYPE_ETHERNET);

    // Map Android Network Type constants to names.
    public final static SparseArray<String> subtypeNames = new SparseArray<>();

    static {
        // Keys are the subtype values from NetworkInfo.getSubtype. getSubtypeName falls back to
        // "UNKNOWN" for any key not listed here.
        subtypeNames.put(1, "GPRS");
        subtypeNames.put(2, "EDGE");
        subtypeNames.put(3, "UMTS");
        subtypeNames.put(8, "HSDPA");
        subtypeNames.put(9, "HSUPA");
        subtypeNames.put(10, "HSPA");
        subtypeNames.put(4, "CDMA");
        subtypeNames.put(5, "CDMA/EvDo-0");
        subtypeNames.put(6, "CDMA/EvDo-A");
        subtypeNames.put(12, "CDMA/EvDo-B");
        subtypeNames.put(7, "CDMA/1xRTT");
        subtypeNames.put(13, "LTE");
        subtypeNames.put(14, "CDMA/eHRPD");
        subtypeNames.put(11, "iDEN");
        subtypeNames.put(15, "HSPA+");
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Life cycle. //
    /////////////////


    public NetworkMonitor(Context context_) {

        ConnectivityManager connectivityManager_ = (ConnectivityManager) context_.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager telephonyManager_ = (TelephonyManager) context_.getSystemService(Context.TELEPHONY_SERVICE);

        // Receivers are created and pointed back at this monitor before registration.
        // ConnectivityReceiver throws if its monitor is still null when a broadcast arrives.
        ConnectivityReceiver connectivityReceiver_ = new ConnectivityReceiver();
        WifiConnectivityReceiver wifiConnectivityReceiver_ = new WifiConnectivityReceiver();

        this.context = context_;
        this.connectivityManager = connectivityManager_;
        this.telephonyManager = telephonyManager_;
        this.typeResolver = new NetworkTypeResolver();

        connectivityReceiver_.monitor = this;
        wifiConnectivityReceiver_.handler = this;

        // Both subjects must exist before the log call at the end of the constructor, because log
        // pushes into both.
        this.networkTypeSubject = BehaviorSubject.create();
        this.networkStateSubject = BehaviorSubject.create();

        // distinctUntilChanged drops a state equal to the previous one, using NetworkState's
        // six-flag equality. replay(1).autoConnect subscribes upstream once, when the first
        // subscriber arrives, and then hands the latest value to every later subscriber.
        this.networkStateStream = this.networkStateSubject.distinctUntilChanged().replay(1).autoConnect();
        // Maps each distinct state to its online flag and drops repeats again. Two states that
        // differ only in, say, the Wi-Fi flag therefore yield a single true.
        this.onlineStream = this.networkStateStream.map(new NetworkStateMapper(this)).distinctUntilChanged().replay(1).autoConnect();
        this.networkTypeSubject.distinctUntilChanged().replay(1).autoConnect();

        // This first log call runs before the receivers are registered, so the subjects hold an
        // initial state even if no broadcast ever comes. The true flag only affects the mismatch
        // marker.
        this.log("Initialization", true);

        context_.registerReceiver(connectivityReceiver_, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        IntentFilter filter = new IntentFilter();

        filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        filter.setPriority(1000);

        context_.registerReceiver(wifiConnectivityReceiver_, filter);

        new AuthSessionController(telephonyManager);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Meat and potatoes. //
    ////////////////////////


    // The last 10 log entries, with their elapsed realtime.
    public final List<Pair<Long, String>> history = new LinkedList<>();

    /**
     * Recomputes activeNetwork, appends a summary line to history, and publishes fresh
     * NetworkState and NetworkType values. The source text starts the line. available is only
     * compared with isNetworkAvailable, which adds " =/=" when they differ.
     */
    public void log(String source, boolean available) {
        NetworkInfo activeNetwork = this.connectivityManager.getActiveNetworkInfo();
        // An active network that exists but is not connected is treated like none, which triggers
        // the search below.
        boolean hasActiveNetwork = activeNetwork != null && activeNetwork.isConnected();

        if (!hasActiveNetwork) {
            boolean hasActiveNetworkInAllNetworks = false;
            NetworkInfo connectedNetwork = null;

            // Walks every known network and stops at the first connected one. When several are
            // connected, the order of getAllNetworks decides which one wins.
            Network[] allNetworks = this.connectivityManager.getAllNetworks();
            if (allNetworks != null) {
                for (Network network : allNetworks) {
                    if (network != null) {
                        NetworkInfo networkInfo = null;
                        try {
                            networkInfo = this.connectivityManager.getNetworkInfo(network);
                        } catch (NullPointerException e) {
                            // A network whose info cannot be read is skipped.
                        }

                        if (networkInfo != null) {
                            if (networkInfo.isConnected()) {
                                connectedNetwork = networkInfo;
                                hasActiveNetworkInAllNetworks = true;
                                break;
                            }
                        }
                    }
                }
            }

            // If nothing is connected, the original active info is kept, which may be null or a
            // disconnected network.
            this.activeNetwork = hasActiveNetworkInAllNetworks ? connectedNetwork : activeNetwork;
        } else {
            this.activeNetwork = activeNetwork;
        }

        StringBuilder logBuilder = new StringBuilder(source);
        logBuilder.append(" // ");

        // Availability here is a fresh system query, not activeNetwork. A network found by the
        // scan above can therefore be logged as unavailable.
        if (this.isNetworkAvailable()) {
            logBuilder.append(" [Network : available]");
        } else {
            logBuilder.append(" [Network : unavailable]");
        }

        if (this.offlineForced) {
            logBuilder.append(" [Offline Forced]");
        }

        if (this.isAirplaneModeOn()) {
            logBuilder.append(" [Plane] ");
        }

        // Offline reasons are checked in order: forced first, then airplane mode, then plain loss
        // of network.
        if (this.isOffline()) {
            if (this.offlineForced) {
                logBuilder.append(" Offline (Forced)");
            } else if (this.isAirplaneModeOn()) {
                logBuilder.append(" Offline (Plane)");
            } else {
                logBuilder.append(" Offline");
            }
        } else {
            // For example, an LTE mobile network logs " Online : mobile(LTE)" and Wi-Fi logs "
            // Online : LAN(Wifi)".
            logBuilder.append(" Online : ").append(this.getStateName()).append("(").append(this.getSubtypeName()).append(")");
        }

        if (this.activeNetwork == null) {
            logBuilder.append(" <No Active Network>");
        }

        if (this.isNetworkAvailable() != available) {
            logBuilder.append(" =/=");
        }

        // Entries are stamped with elapsedRealtime, which keeps counting through deep sleep and
        // ignores wall-clock changes. Removing index 0 after each add keeps at most 10 entries,
        // oldest first.
        this.history.add(new Pair<Long, String>(SystemClock.elapsedRealtime(), logBuilder.toString()));
        if (this.history.size() > 10) {
            this.history.remove(0);
        }

        // offlineInferred is true when the system reports no connected active network while
        // airplane mode is off. With airplane mode on and no network, offlineInferred is false and
        // offlinePlane is true.
        NetworkState networkState = new NetworkState(
                this.isOnline(),
                this.isWifi(),
                this.isMobile(),
                this.offlineForced,
                !this.isNetworkAvailable() && !this.isAirplaneModeOn(),
                this.isAirplaneModeOn()
        );
        // Pushing a state equal to the last one is harmless, because networkStateStream filters it
        // out.
        this.networkStateSubject.onNext(networkState);

        // The type comes from the chosen activeNetwork, not from the availability query, so it can
        // name a network that only the all-networks scan found.
        NetworkType networkType = this.typeResolver.resolveType(this.activeNetwork, this.offlineForced,
                this.isAirplaneModeOn());
        this.networkTypeSubject.onNext(networkType);
    }

    /**
     * Coarse label for the history line. Forced offline is checked first. "plane" means no network
     * was chosen or its type is unlisted, for example Bluetooth or VPN. Mobile types give
     * "mobile", and Ethernet, Wi-Fi and WiMAX give "LAN".
     */
    public String getStateName() {
        if (this.offlineForced) {
            return "offline_forced";
        }
        if (this.activeNetwork == null) {
            return "plane";
        }
        switch (this.activeNetwork.getType()) {
            case ConnectivityManager.TYPE_ETHERNET: {
                return "LAN";
            }
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
            case ConnectivityManager.TYPE_MOBILE_HIPRI: {
                return "mobile";
            }
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_WIMAX: {
                return "LAN";
            }
            default:
                return "plane";
        }
    }

    /**
     * Uses the network chosen by the last log call, not a live query. It is false when offline is
     * forced or when no network was chosen.
     */
    public boolean isMobile() {
        if (this.offlineForced) {
            return false;
        }
        if (this.activeNetwork == null) {
            return false;
        }
        return this.mobileTypes.contains(this.activeNetwork.getType());
    }

    /**
     * Follows the same rules as isMobile but against wifiTypes, so Ethernet and WiMAX also count.
     */
    public boolean isWifi() {
        if (this.offlineForced) {
            return false;
        }
        if (this.activeNetwork == null) {
            return false;
        }
        return this.wifiTypes.contains(this.activeNetwork.getType());
    }

    /**
     * Live system query on every call, independent of activeNetwork and offlineForced. Being
     * final, subclasses cannot change the availability rule that log and isOnline use.
     */
    public final boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public boolean isOffline() {
        return ! this.isOnline();
    }

    /**
     * Reads the global airplane-mode setting on every call. A missing setting counts as 0, meaning
     * off.
     */
    public boolean isAirplaneModeOn() {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Needs a live connected active network and no forced offline. Airplane mode is not checked,
     * so Wi-Fi during airplane mode still counts as online.
     */
    public boolean isOnline() {
        return this.isNetworkAvailable() && !this.offlineForced;
    }

    /**
     * Detail label for the history line. It is empty when offline is forced or no network was
     * chosen. Mobile types give their subtypeNames entry, or "UNKNOWN" for an unlisted subtype, so
     * subtype 15 gives "HSPA+". Ethernet, WiMAX and Wi-Fi get fixed names, and any other type
     * gives an empty string.
     */
    public String getSubtypeName() {
        if (this.offlineForced) {
            return "";
        }
        if (this.activeNetwork == null) {
            return "";
        }
        String name = "";
        int type = this.activeNetwork.getType();
        int subType = this.activeNetwork.getSubtype();
        switch (type) {
            case ConnectivityManager.TYPE_ETHERNET: {
                name = "Ethernet";
                break;
            }
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
            case ConnectivityManager.TYPE_MOBILE_HIPRI: {
                name = NetworkMonitor.subtypeNames.get(subType);
                if (name == null) {
                    name = "UNKNOWN";
                }
                break;
            }
            case ConnectivityManager.TYPE_WIMAX: {
                name = "Wimax";
                break;
            }
            case ConnectivityManager.TYPE_WIFI: {
                name = "Wifi";
                break;
            }
        }

        return name;
    }
}
