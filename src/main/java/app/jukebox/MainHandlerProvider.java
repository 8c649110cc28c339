package app.jukebox;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Keeps a flag and a named HandlerThread, which is created here but not started. getMainHandler
 * builds a new Handler on the main looper on each call, independent of that thread.
 */
public class MainHandlerProvider {

    public final HandlerThread thread;

    public boolean enabled;

    public MainHandlerProvider(boolean flag, String name) {
        enabled = flag;
        thread = new HandlerThread(name);
    }


    public Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
