/*
 * Posts change notifications through the ContentResolver so observers registered on those URIs
 * reload. Position changes use the infos/POSITION URI and queue changes use the tracks URI.
 */
package app.playback.provider;

import android.content.ContentResolver;
import android.net.Uri;

public class QueueNotifier {

    public final ContentResolver resolver;
    public final QueueUris uris;

    public QueueNotifier(QueueUris queueUris, ContentResolver contentResolver) {
        this.uris = queueUris;
        this.resolver = contentResolver;
    }

    public void notifyPositionChanged() {
        notifyUri(this.uris.getInfoUri("POSITION"));
    }

    public void notifyQueueChanged() {
        notifyUri(this.uris.tracksUri);
    }

    public void notifyUri(Uri uri) {
        this.resolver.notifyChange(uri, null);
    }
}
