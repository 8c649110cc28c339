package app.player.legos;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.garlemex.deezer360.settings.AudioSettingsActivity;
import com.draratro.immersive_audio.sal.SiaServerAccess;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binds AudioSettingsActivity to the SiaServerAccess behind the service binder and clears it again
 * on disconnect.
 */
public final class SiaServiceConnection implements ServiceConnection {
    public final AudioSettingsActivity activity;

    public SiaServiceConnection(AudioSettingsActivity audioSettingsActivity) {
        this.activity = audioSettingsActivity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        if (componentName != null) {
            // Log tag and arguments without a log call
            String str = AudioSettingsTags.simpleTag;
            Object[] objArr = {componentName};
            if (iBinder != null) {
                // The binder must be a SiaServerAccess.LocalBinder or the cast throws. The access is
                // stored first because the calls below read it back through the activity.
                AudioSettingsActivity.setSiaServerAccess(this.activity, ((SiaServerAccess.LocalBinder) iBinder).service);
                SiaServerAccess siaServerAccess = AudioSettingsActivity.getSiaServerAccess(this.activity);
                if (siaServerAccess != null) {
                    siaServerAccess.addListener(this.activity);
                }
                SiaServerAccess siaServerAccess2 = AudioSettingsActivity.getSiaServerAccess(this.activity);
                // applyState receives null when no access is stored.
                AudioSettingsActivity.applyState(this.activity, siaServerAccess2 != null ? siaServerAccess2.buildState() : null);
                return;
            }
            Intrinsics.throwJavaNpe("iBinder");
            throw null;
        }
        Intrinsics.throwJavaNpe("componentName");
        throw null;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        if (componentName != null) {
            // Log tag and arguments without a log call
            String str = AudioSettingsTags.simpleTag;
            Object[] objArr = {componentName};
            // removeListener(activity) is called while the access is still stored. Clearing it afterwards makes
            // later getters return null.
            SiaServerAccess siaServerAccess = AudioSettingsActivity.getSiaServerAccess(this.activity);
            if (siaServerAccess != null) {
                siaServerAccess.removeListener(this.activity);
            }
            AudioSettingsActivity.setSiaServerAccess(this.activity, null);
            return;
        }
        Intrinsics.throwJavaNpe("componentName");
        throw null;
    }
}
