/*
 * Registered as activity lifecycle callbacks, it subscribes to the network monitor's online stream
 * while a BaseScreen is resumed and disposes that subscription on pause. It keeps a single
 * subscription field, so the screen in the foreground is the one that hears connectivity changes.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.base.BaseScreen;
import app.network.NetworkMonitor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Tells the resumed screen when the network is lost (onRelease) and when it is back (onSetup).
 */
public final class OfflineActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    public final NetworkMonitor networkMonitor;
    public Disposable subscription;

    public OfflineActivityLifecycle(NetworkMonitor networkMonitor) {
        this.networkMonitor = networkMonitor;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Activities that are not BaseScreen get no subscription.
        if (!(activity instanceof BaseScreen)) {
            return;
        }
        BaseScreen screen = (BaseScreen) activity;
        // observeOn moves every emission to the main thread, so onSetup and onRelease run where
        // views may be touched.
        subscription = networkMonitor.onlineStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(online -> {
                    if (online) {
                        screen.onSetup();
                    } else {
                        screen.onRelease();
                    }
                });
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The null check covers a pause with no subscription, such as pausing an activity that is
        // not a BaseScreen. Clearing the field leaves it empty until the next resume.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
