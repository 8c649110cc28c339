/*
 * Links the activity to the SiaServerAccess service. On connect it takes the service from the
 * LocalBinder, stores it on the activity and registers the activity as a listener. On disconnect
 * it unregisters the activity and clears the stored reference.
 */
package app.navigation;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.garlemex.deezer360.navigation.NavigationActivity;
import com.draratro.immersive_audio.sal.SiaServerAccess;

import kotlin.jvm.internal.Intrinsics;

public final class SiaServiceConnection implements ServiceConnection {
    public final NavigationActivity activity;

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // A null componentName throws NullPointerException naming "componentName" before any state
        // changes.
        if (componentName != null) {
            SiaServerAccess siaServerAccess = this.activity.getSiaServerAccess();
            if (siaServerAccess != null) {
                siaServerAccess.removeListener(this.activity);
            }
            // The reference is cleared even when none was stored, so the activity holds null until
            // the next connect.
            this.activity.setSiaServerAccess(null);
            String tag = NavigationTags.TAG;
            Object[] logArgs = {componentName};
            return;
        }
        Intrinsics.throwJavaNpe("componentName");
        throw null;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Both arguments are checked for null, componentName first, and each failure throws
        // NullPointerException naming that argument.
        if (componentName == null) {
            Intrinsics.throwJavaNpe("componentName");
            throw null;
        } else if (iBinder != null) {
            // The cast expects the binder to be a SiaServerAccess.LocalBinder; any other binder
            // throws ClassCastException.
            SiaServerAccess.LocalBinder localBinder = (SiaServerAccess.LocalBinder) iBinder;
            this.activity.setSiaServerAccess(localBinder.service);
            // The service is read back from the activity after the setter, so the listener is
            // added to whatever instance the activity holds.
            SiaServerAccess siaServerAccess = this.activity.getSiaServerAccess();
            if (siaServerAccess != null) {
                siaServerAccess.addListener(this.activity);
            }
            String tag = NavigationTags.TAG;
            Object[] logArgs = {componentName};
        } else {
            Intrinsics.throwJavaNpe("iBinder");
            throw null;
        }
    }

    public SiaServiceConnection(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }
}
