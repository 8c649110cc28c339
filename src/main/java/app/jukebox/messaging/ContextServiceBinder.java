/*
 * Binds a service from an Android Context, building the Intent from the given PlaybackFlags2 on
 * each bind. bind starts the service before binding it, and bind and unbind both run under one
 * lock, so on a single instance the two never interleave.
 */
package app.jukebox.messaging;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;

import app.jukebox.PlaybackFlags2;

/**
 * Bind a service from a context.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ContextServiceBinder implements MessengerClient.ServiceBinder {

    public Context context;
    public PlaybackFlags2 intentFactory;
    public final Object lock = new Object();

    public ContextServiceBinder(Context c, PlaybackFlags2 f) {
        context = c;
        intentFactory = f;
    }

    @Override
    public void unbind(ServiceConnection targetService) {
        synchronized (lock) {
            context.unbindService(targetService);
        }
    }

    @Override
    public void bind(ServiceConnection targetService) {
        synchronized (lock) {
            Intent service = intentFactory.toIntent(context);
            // The bind below passes flags 0, which does not create the service, so it has to be
            // started here first.
            context.startService(service);
            context.bindService(service, targetService, 0);
        }
    }

    @Override
    public void release() {
        // do nothing
        return;
    }

}
