/*
 * Runnable that, when run, passes its stored connection to the given OreoServiceBinder's
 * bindWhenResumed, so that call can be handed to whatever executes the task.
 */
package app.jukebox.messaging;

import android.content.ServiceConnection;

import com.garlemex.core.jukebox.messaging.OreoServiceBinder;

public class ServiceUnbindTask implements Runnable {

    public final OreoServiceBinder binder;
    public final ServiceConnection connection;

    public ServiceUnbindTask(OreoServiceBinder binder, ServiceConnection connection) {
        this.binder = binder;
        this.connection = connection;
    }

    @Override
    public void run() {
        binder.bindWhenResumed(connection);
    }
}
