package app.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that holds its target weakly and passes each message with the target to
 * filterMessage; messages arriving after the target is gone are dropped.
 */
public abstract class WeakHandler extends Handler {

    private final WeakReference<Object> target;

    public WeakHandler(Looper looper, Object target) {
        super(looper);
        this.target = new WeakReference<>(target);
    }

    public abstract boolean filterMessage(Message message, Object target);

    @Override
    public void handleMessage(Message message) {
        Object object = target.get();
        if (object == null || !filterMessage(message, object)) {
            super.handleMessage(message);
        }
    }
}
