/*
 * Announces the opening and closing of an audio effect control session by broadcasting the
 * standard Android audio-effect intents, so that an installed effect app can attach to the given
 * audio session id. Each call builds one intent, tags it with the application's package name and
 * sends it at once through the held context.
 */
package app.player;

import android.content.Context;
import android.content.Intent;

public class AudioEffectBroadcaster implements AudioSessionController {
    public static final String TAG = "c";
    public final Context context;

    public AudioEffectBroadcaster(Context context) {
        this.context = context;
    }

    @Override
    public void closeSession(int i) {
        Intent intent = new Intent("android.media.action.CLOSE_AUDIO_EFFECT_CONTROL_SESSION");
        intent.putExtra("android.media.extra.PACKAGE_NAME", this.context.getApplicationContext().getPackageName());
        intent.putExtra("android.media.extra.AUDIO_SESSION", i);
        String str = TAG;
        (new Object[1])[0] = Integer.valueOf(i);
        this.context.sendBroadcast(intent);
    }

    @Override
    public void openSession(int i, boolean z) {
        Intent intent = new Intent("android.media.action.OPEN_AUDIO_EFFECT_CONTROL_SESSION");
        intent.putExtra("android.media.extra.AUDIO_SESSION", i);
        // Only the open intent carries a content type: it is 0 when z is true and 3 otherwise.
        intent.putExtra("android.media.extra.CONTENT_TYPE", z ? 0 : 3);
        intent.putExtra("android.media.extra.PACKAGE_NAME", this.context.getApplicationContext().getPackageName());
        String str = TAG;
        (new Object[1])[0] = Integer.valueOf(i);
        this.context.sendBroadcast(intent);
    }
}
