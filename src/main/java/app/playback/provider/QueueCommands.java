/*
 * Sends queue commands to the audio queue content provider with ContentResolver.call on the base
 * URI. Each command passes its argument in a Bundle under a fixed key, and the provider handles
 * the named method.
 */
package app.playback.provider;

import android.content.ContentResolver;
import android.os.Bundle;

public class QueueCommands {


    public final ContentResolver resolver;
    public final QueueUris uris;

    public QueueCommands(QueueUris queueUris, ContentResolver contentResolver) {
        this.uris = queueUris;
        this.resolver = contentResolver;
    }

    /**
     * The flag travels under the key queue_changed.
     */
    public void clearQueue(boolean clearPlayer) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("queue_changed", clearPlayer);
        this.resolver.call(this.uris.baseUri, "clear", null, bundle);
    }

    public void clearFromPosition(int pos){
        Bundle bundle = new Bundle();
        bundle.putInt("clear_position", pos);
        resolver.call(uris.baseUri, "clear_from_position", null, bundle);
    }
}
