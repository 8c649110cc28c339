package app.notify;

import android.content.Context;
import android.content.Intent;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.notify.inject.PlayerContext;

/**
 * A view of the player (notification, widget) bound to the service's media session: it receives
 * its broadcasts and each new playback state with its metadata.
 */
public interface ServiceBinder<AContext extends PlayerContext> {

    void onReceive(Context context, Intent intent);

    void updatePlaybackState(PlaybackStateCompat state, MediaMetadataCompat metadata);
}
