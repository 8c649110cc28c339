/*
 * Sets up the Adjust SDK and switches its tracking on or off. initialize builds a production
 * AdjustConfig with SDK logging suppressed and routes deeplink responses to a DeeplinkListener
 * over the given DeeplinkStorage. It then starts the SDK disabled and offline, and
 * setAdjustEnabled later switches both states together.
 */
package app.adjust;

import android.app.Application;
import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;

import app.deeplink.DeeplinkStorage;

import kotlin.jvm.internal.Intrinsics;

public final class AdjustHelper {
    /**
     * Shared by the package: DeeplinkListener adds each deeplink save subscription here, so the
     * subscriptions are held in one container.
     */
    public static final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public static final AdjustHelper Companion = null;

    public static final void setAdjustEnabled(boolean enabled) {
        String str = AdjustTag.tag;
        Object[] objArr = {Boolean.valueOf(enabled)};
        Adjust.setEnabled(enabled);
        // Offline mode is always the inverse of enabled: true gives enabled and online, false
        // gives disabled and offline.
        Adjust.setOfflineMode(enabled ^ true);
    }

    public static final void initialize(Context context, DeeplinkStorage HPCDeeplinkDispatcher) {
        if (context == null) {
            Intrinsics.throwJavaNpe("context");
            throw null;
        } else if (HPCDeeplinkDispatcher == null) {
            Intrinsics.throwJavaNpe("HPCDeeplinkDispatcher");
            throw null;
        } else {
            String str = AdjustTag.tag;
            AdjustConfig config = new AdjustConfig(context, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
            config.setLogLevel(LogLevel.SUPRESS);
            config.setOnDeeplinkResponseListener(new DeeplinkListener(HPCDeeplinkDispatcher));
            // This runs before Adjust.onCreate so the SDK starts disabled and offline, and stays
            // that way until setAdjustEnabled(true) is called.
            setAdjustEnabled(false);
            Adjust.onCreate(config);
        }
    }

    public static final Application.ActivityLifecycleCallbacks createLifecycleCallbacks() {
        return new AdjustLifecycleCallbacks();
    }
}
