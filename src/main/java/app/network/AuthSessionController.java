package app.network;

import android.telephony.TelephonyManager;

/**
 * Made by NetworkMonitor at start-up with the telephony manager it reads; holds it.
 */
public class AuthSessionController {
    public final TelephonyManager telephonyManager;

    public AuthSessionController(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }
}
