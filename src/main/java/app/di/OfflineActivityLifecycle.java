package app.di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import app.network.NetworkMonitor;

import com.garlemex.deezer360.R;
import com.garlemex.deezer360.ui.view.NetworkStatusBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Shows the offline bar of the resumed activity while the network is lost and hides it again
 * once the device is back online.
 */
public final class OfflineActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    public final NetworkMonitor networkMonitor;
    public Disposable subscription;

    public OfflineActivityLifecycle(NetworkMonitor networkMonitor) {
        this.networkMonitor = networkMonitor;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        View view = activity.findViewById(R.id.networkStatusBar);
        if (!(view instanceof NetworkStatusBarView)) {
            return;
        }
        NetworkStatusBarView bar = (NetworkStatusBarView) view;
        subscription = networkMonitor.onlineStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(online -> {
                    bar.setConnected(online);
                    bar.setVisibility(online ? View.GONE : View.VISIBLE);
                });
    }

    @Override
    public void onActivityPaused(Activity activity) {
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
