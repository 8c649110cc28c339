/*
 * Maps an Android NetworkInfo, plus the forced-offline and airplane-mode flags, to one
 * NetworkMonitor.NetworkType, and NetworkMonitor.log calls it after each update. Checks run in a
 * fixed order: forced offline or no network, then airplane mode, then the connection type, and for
 * mobile types the telephony subtype. Unrecognised types and subtypes are sent to the error
 * reporter as exceptions and mapped to MOBILE_4G_FALLBACK, so a value is always returned.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import app.logging.CrashlyticsLogger;
import app.logging.ErrorReporter;

public class NetworkTypeResolver {

    /**
     * Receives one exception for each unmapped type or subtype it meets. It is created fresh in
     * the constructor.
     */
    public final ErrorReporter delegate;

    public NetworkTypeResolver() {
        delegate = new CrashlyticsLogger();
    }

    public NetworkMonitor.NetworkType resolveType(NetworkInfo activeNetwork, boolean offlineForced, boolean airplaneModeOn) {
        // Forced offline wins even over a connected network. A null network means the monitor
        // chose none.
        if (offlineForced || activeNetwork == null) {
            return NetworkMonitor.NetworkType.OFFLINE;
        } else {
            int type = activeNetwork.getType();
            // Airplane mode is decided before the subtype is read, so mobile networks are never
            // graded by generation here.
            if (airplaneModeOn) {
                switch (type) {
                    case ConnectivityManager.TYPE_WIFI:
                    case ConnectivityManager.TYPE_WIMAX:
                    case ConnectivityManager.TYPE_ETHERNET: {
                        return NetworkMonitor.NetworkType.WIFI; // Ethernet and Wimax count as Wifi.
                    }
                }
                return NetworkMonitor.NetworkType.OFFLINE;  // Any other network counts as offline in airplane mode.
            }
            // The subtype only matters in the mobile branch below. The other branches ignore it.
            int subtype = activeNetwork.getSubtype();
            switch (type) {
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_WIMAX:
                case ConnectivityManager.TYPE_ETHERNET: {
                    return NetworkMonitor.NetworkType.WIFI;
                }
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI: {
                    // Example: TYPE_MOBILE with NETWORK_TYPE_LTE gives MOBILE_4G, with
                    // NETWORK_TYPE_HSPAP gives MOBILE_3GPP, and with NETWORK_TYPE_UNKNOWN gives
                    // UNKNOWN rather than a fallback.
                    switch (subtype) {
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN: {
                            return NetworkMonitor.NetworkType.UNKNOWN;
                        }
                        case TelephonyManager.NETWORK_TYPE_GPRS: {
                            return NetworkMonitor.NetworkType.MOBILE_GPRS;
                        }
                        case TelephonyManager.NETWORK_TYPE_EDGE: {
                            return NetworkMonitor.NetworkType.MOBILE_EDGE;
                        }
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA: {
                            return NetworkMonitor.NetworkType.MOBILE_3G;
                        }
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN: {
                            return NetworkMonitor.NetworkType.MOBILE_2G;
                        }
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA: {
                            return NetworkMonitor.NetworkType.MOBILE_3GP;
                        }
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_IWLAN: {
                            return NetworkMonitor.NetworkType.MOBILE_4G;
                        }
                        case TelephonyManager.NETWORK_TYPE_HSPAP: {
                            return NetworkMonitor.NetworkType.MOBILE_3GPP;
                        }
                        case TelephonyManager.NETWORK_TYPE_GSM: {
                            return NetworkMonitor.NetworkType.OFFLINE;
                        }
                        // Any subtype not listed above is reported first and then treated as
                        // MOBILE_4G_FALLBACK, so the caller still gets a type.
                        default: {
                            this.delegate.logException(new Exception("TelephonyManager unknown subtype " + subtype));
                            return NetworkMonitor.NetworkType.MOBILE_4G_FALLBACK;
                        }
                    }
                }
                // Bluetooth and VPN both map to WIFI_FALLBACK, with no error report.
                case ConnectivityManager.TYPE_BLUETOOTH: {
                    return NetworkMonitor.NetworkType.WIFI_FALLBACK;
                }
                case ConnectivityManager.TYPE_VPN: {
                    return NetworkMonitor.NetworkType.WIFI_FALLBACK;
                }
                // Any other connection type is reported and then mapped to MOBILE_4G_FALLBACK, the
                // same as an unknown mobile subtype.
                default: {
                    this.delegate.logException(new Exception("ConnectivityManager unknown type " + type));
                    return NetworkMonitor.NetworkType.MOBILE_4G_FALLBACK;
                }
            }
        }
    }

}
