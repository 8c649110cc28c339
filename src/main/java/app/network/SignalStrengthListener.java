package app.network;

import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import f.a.j.a_2;

/**
 * Registers itself for signal-strength updates only on API 23 and later; on older devices it never
 * listens and signalStrengths stays null.
 */
public class SignalStrengthListener extends PhoneStateListener {

    /**
     * SignalStrength.getLevel() needs API 23 (M), so the listener is enabled only from M onwards.
     */
    public static boolean signalStrengthSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    public a_2<Integer> signalStrengths;

    public SignalStrengthListener(TelephonyManager telephonyManager) {

        if (signalStrengthSupported) {
            signalStrengths = new a_2<>();
            signalStrengths.c().a(1).h();
            // signalStrengths is assigned before listen(), so a callback cannot see null.
            telephonyManager.listen(this, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        if (signalStrengths != null) {
            try {
                int level = signalStrength.getLevel();
                signalStrengths.a(level);
            } catch (SecurityException e) {
                e.getMessage();
            }
        }
    }
}
