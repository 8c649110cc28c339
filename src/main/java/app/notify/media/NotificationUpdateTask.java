/*
 * Runs on the manager's Handler to apply one queued state and metadata pair. It cancels any
 * pending stop, schedules a new delayed stop when the state is inactive, rebuilds and posts the
 * notification, and promotes the service to foreground only while playing.
 */
package app.notify.media;

import android.app.Notification;
import android.app.Service;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.time.MillisDuration;
import app.notify.inject.PlayerContext;

/**
 * Refreshes the media notification for a new playback state and metadata.
 */
public class NotificationUpdateTask implements Runnable {

    public final PlaybackStateCompat state; // Holds on to new state until task is run.

    public final MediaMetadataCompat metadata; // Holds on to new metadata until task is run.

    public final MediaNotificationManager controller;

    public NotificationUpdateTask(final MediaNotificationManager controller, final PlaybackStateCompat state, final MediaMetadataCompat metadata) {
        this.controller = controller;
        this.state = state;
        this.metadata = metadata;
    }

    @Override
    public void run() {
        try {
            final PlayerContext context = this.controller.getContext();
            if (context == null) return;

            // Removing the stop task first restarts the delay: e.g. two paused states in a row
            // leave one stop pending, due STOP_DELAY after the latest.
            MediaNotificationManager.getHandler(controller).removeCallbacks(MediaNotificationManager.getStopRunnable(controller));

            final boolean isPlaying = MediaNotificationManager.checkActiveState(controller, this.state.getState());
            // STOP_DELAY must be a MillisDuration; otherwise the cast throws and the catch below
            // ends the task silently.
            if (!isPlaying) MediaNotificationManager.getHandler(controller).postDelayed(MediaNotificationManager.getStopRunnable(controller), ((MillisDuration) MediaNotificationManager.STOP_DELAY).millis);

            final Notification notification = MediaNotificationManager.buildNotification(controller, context, this.state, metadata, isPlaying);

            if (notification != null) {
                // Posted in every case, so non-active states still update the notification in
                // place.
                MediaNotificationManager.postNotification(controller, notification);

                final Service service = context.getService();
                if (service != null && isPlaying) MediaNotificationManager.startServiceForeground(controller, service, notification);
            }
        } catch (Exception ex) {
            // Failures while refreshing the notification are ignored.
        }
    }
}
