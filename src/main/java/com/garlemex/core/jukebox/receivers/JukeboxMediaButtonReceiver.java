/*
 * Recognises media-button intents: matchesIntent is true only for ACTION_MEDIA_BUTTON, and false
 * for any other action or a null action.
 */
package com.garlemex.core.jukebox.receivers;

import android.content.Intent;

import app.audio.receiver.BaseNoisyReceiver;

public class JukeboxMediaButtonReceiver extends BaseNoisyReceiver {
    @Override
    public boolean matchesIntent(Intent intent) {
        return Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction());
    }
}
