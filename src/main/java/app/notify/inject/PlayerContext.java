/*
 * Wraps an Android Context and adds what the media notification needs: the session token, an
 * optional hosting Service and a factory for notification builders.
 */
package app.notify.inject;

import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;

public abstract class PlayerContext extends ContextWrapper {
    public static final String TAG = "";

    public PlayerContext(final Context base) {
        super(base);
    }

    public abstract MediaSessionCompat.Token getSessionToken();

    /**
     * Null by default; the manager then posts the notification without foreground promotion.
     */
    public Service getService() { return null; }

    public NotificationCompat.Builder createBuilder() { return new NotificationCompat.Builder(getBaseContext(), null); }
}
