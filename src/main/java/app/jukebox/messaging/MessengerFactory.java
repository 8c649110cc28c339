/*
 * Creates Messengers: one from a local Handler, which receives replies, and one from a service
 * binder, which sends to the service.
 */
package app.jukebox.messaging;

import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;

public class MessengerFactory {

    public MessengerFactory() {

    }

    public Messenger newMessengerFromHandler(Handler handler) {
        return new Messenger(handler);
    }

    public Messenger newMessengerFromBinder(IBinder binder) {
        return new Messenger(binder);
    }

}
