/*
 * Publishes the phone's signal level through a BehaviorSubject, on API 23 and later only. The
 * constructor registers for strength changes, and each callback emits the level only when it
 * differs from the last emitted value.
 */
package app.network;

import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import io.reactivex.subjects.BehaviorSubject;

public class SignalStrengthListener extends PhoneStateListener {

    /**
     * Read once at class load; when false, no subject is created and no listener is registered.
     */
    public static boolean signalStrengthSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    public BehaviorSubject<Integer> signalStrengths;

    public SignalStrengthListener(TelephonyManager telephonyManager) {

        if (signalStrengthSupported) {
            signalStrengths = BehaviorSubject.create();
            signalStrengths.distinctUntilChanged().replay(1).autoConnect();
            telephonyManager.listen(this, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        // The subject is null when signal strength is unsupported.
        if (signalStrengths != null) {
            try {
                int level = signalStrength.getLevel();
                // The first reading is always emitted because getValue is still null; after that a
                // repeated level such as 3 then 3 emits once.
                if (!Integer.valueOf(level).equals(signalStrengths.getValue())) {
                    signalStrengths.onNext(level);
                }
            } catch (SecurityException e) {
                e.getMessage();
            }
        }
    }
}
