/*
 * Wraps Handler construction for a given looper in an overridable instance method.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;

public class HandlerFactory {

    public Handler createHandler(Looper looper) {
        return new Handler(looper);
    }
}
