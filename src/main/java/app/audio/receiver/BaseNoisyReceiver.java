/*
 * Forwards matching broadcasts to the jukebox service: onReceive asks the subclass's matchesIntent
 * and, when it returns true, starts the service with an intent built from the received one.
 */
package app.audio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garlemex.core.jukebox.JukeboxService;

public abstract class BaseNoisyReceiver extends BroadcastReceiver {
    public static final String TAG = "a";

    @Override
    public void onReceive(Context context, Intent intent) {
        String tag = TAG;
        Object[] args = {intent};
        if (matchesIntent(intent)) {
            try {
                context.startService(JukeboxService.createServiceIntent(context, intent));
            } catch (IllegalStateException ignored) {
                String tag2 = TAG;
            }
        }
    }

    public abstract boolean matchesIntent(Intent intent);
}
