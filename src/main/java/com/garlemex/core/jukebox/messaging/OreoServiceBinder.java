/*
 * Binds a service through a ServiceConnection but starts it only once the given Lifecycle has
 * reached RESUMED. bindWhenResumed starts it at once when already resumed; otherwise it registers
 * an observer that starts it on the next ON_RESUME and then unregisters itself. Binding with
 * BIND_AUTO_CREATE happens in both cases. Observer changes and starts all run under one lock
 * shared with unbind and release.
 */
package com.garlemex.core.jukebox.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.jukebox.PlaybackFlags2;
import app.jukebox.messaging.MessengerClient;
import app.jukebox.messaging.ServiceUnbindTask;

public class OreoServiceBinder implements MessengerClient.ServiceBinder {

    public static final String TAG = OreoServiceBinder.class.getSimpleName();
    public final Handler handler;
    public final Object lock = new Object();
    public Context context;
    public PlaybackFlags2 intentFactory;
    public final Lifecycle lifecycle;
    public final LifecycleObserver lifecycleObserver = new OnStartLifecycleOberver();

    public OreoServiceBinder(
            Context context,
            PlaybackFlags2 intentFactory,
            Lifecycle lifecycle) {
        // Tied to the main looper, so the work that bind posts runs on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.intentFactory = intentFactory;
        this.lifecycle = lifecycle;
    }

    @Override
    public void bind(ServiceConnection serviceConnection) {
        // Defers to the main thread by posting a ServiceUnbindTask built from this binder and the
        // connection.
        handler.post(new ServiceUnbindTask(this, serviceConnection));
    }

    public final void bindWhenResumed(ServiceConnection serviceConnection) {
        synchronized (lock) {
            Intent intent = intentFactory.toIntent(context);

            // the service is started right away only while in the foreground
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                startService(intent);
            } else {
                lifecycle.addObserver(lifecycleObserver);
            }

            // nevertheless, we can still bind the service
            try {
                // Any exception from bindService is caught and dropped, as in startService below,
                // so callers get no error when binding fails.
                context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception exception) {
            }
        }
    }

    public final void startService(Intent intent) {
        try {
            context.startService(intent);
        } catch (Exception exception) {
        }
    }

    @Override
    public void unbind(ServiceConnection serviceConnection) {
        synchronized (lock) {
            // Removes the pending observer too, so a later resume does not start a service that
            // has already been unbound.
            lifecycle.removeObserver(lifecycleObserver);
            context.unbindService(serviceConnection);
        }
    }

    @Override
    public void release() {
        synchronized (lock) {
            // Only drops the pending observer; unlike unbind, it leaves any existing binding in
            // place.
            lifecycle.removeObserver(lifecycleObserver);
        }
    }

    class OnStartLifecycleOberver implements LifecycleObserver {

        public OnStartLifecycleOberver() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onForeground() {
            synchronized (lock) {
                startService(intentFactory.toIntent(context));
                // Removes itself after the first resume, so the service is started once per
                // registration.
                lifecycle.removeObserver(this);
            }
        }
    }

}
