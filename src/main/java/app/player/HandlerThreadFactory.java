/*
 * Wraps HandlerThread creation by name; the thread it returns is not started.
 */
package app.player;

import android.os.HandlerThread;

public class HandlerThreadFactory {

    public HandlerThread createHandlerThread(String threadName) {
        return new HandlerThread(threadName);
    }
}
