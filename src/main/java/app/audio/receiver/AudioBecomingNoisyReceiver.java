/*
 * Accepts only broadcasts whose action is the audio-becoming-noisy action, handing them to the
 * base receiver.
 */
package app.audio.receiver;

import android.content.Intent;

public class AudioBecomingNoisyReceiver extends BaseNoisyReceiver {
    @Override
    public boolean matchesIntent(Intent intent) {
        return "android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction());
    }
}
