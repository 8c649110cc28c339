/*
 * Drives one media notification for a player context, posted, promoted and cancelled under the
 * single NOTIFICATION_ID. startNotification posts an initial paused notification from the last
 * known state and metadata. updatePlaybackState queues a NotificationUpdateTask on a main-thread
 * Handler to rebuild it, with NotificationBuilder filling in actions and style. The isForeground
 * flag keeps the hosting Service from being promoted twice, and the update task schedules a
 * DelayedStopTask to demote it after a pause. setForegroundState(false), reached from release or
 * the dismiss broadcast, clears pending work and removes the notification.
 */
package app.notify.media;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.notify.NotificationControllerBase;
import app.notify.inject.PlayerContext;
import app.time.Duration;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.concurrent.TimeUnit;

public final class MediaNotificationManager<AContext extends PlayerContext> extends NotificationControllerBase<AContext, NotificationInjector<AContext>> implements ServiceInjector<AContext> {

    public static final String TAG = "";

    /**
     * Time a non-active state may last before the stop task runs; NotificationUpdateTask reads it
     * as milliseconds.
     */
    public static final Duration STOP_DELAY = Duration.of(5L, TimeUnit.SECONDS);

    private static final int NOTIFICATION_ID = 412;

    public boolean isForeground = false; // Indicates whether the service is in the foreground.

    /**
     * A {@link Runnable} to stop and delete the {@link Notification}.
     */
    public Runnable stopRunnable = new DelayedStopTask(this);

    /**
     * Our top-level factory of notifications.
     */
    public final NotificationFactory builder;

    /**
     * A {@link Handler} for running delayed notification removal.
     */
    public final Handler handler;

    /**
     * Reference to the {@link NotificationManagerCompat}.
     */
    public final NotificationManagerCompat notifications;

    public MediaNotificationManager(final NotificationInjector<AContext> injector) {
        super(injector);

        this.builder = new NotificationBuilder(injector);
        // Bound to the main looper, so update and stop tasks run on the main thread whatever
        // thread calls in.
        this.handler = new Handler(Looper.getMainLooper());
        // The injector must be a NotificationModule, since its NotificationManagerCompat is read
        // through a cast; any other implementation throws ClassCastException here.
        this.notifications = ((NotificationModule) injector).notifications;

        try {
            this.notifications.cancelAll();

            final int version = Build.VERSION.SDK_INT;
        } catch(Exception ex) {
            // Clearing stale notifications is best effort.
        }
    }

    public static Runnable getStopRunnable(final MediaNotificationManager controller) {
        return controller.stopRunnable;
    }

    public static Handler getHandler(final MediaNotificationManager controller) {
        return controller.handler;
    }

    /**
     * Takes the notification down via setForegroundState(false), then drops the session binding,
     * token and view model.
     */
    public void release() {
        setForegroundState(false);
        unregisterListeners();

        if(binding != null) binding.unregisterCallback(seekBarListener);
        binding = null;

        token = null;
        viewModel = null;
    }

    /**
     * Starts playback with the notification.
     */
    public void startNotification() {
        // Runs once per start; setForegroundState(false) resets isStarted so it can run again.
        if (!isStarted) {
            final AContext context = getContext();
            if(context == null) return;

            final MediaSessionCompat.Token token2 = context.getSessionToken();
            if(token2 == null) return;

            unregisterListeners();

            // With a valid token the manager counts as started even when no earlier state or
            // metadata exists, so later updatePlaybackState calls are accepted.
            if (isTokenValid(token2)) {
                if (lastState != null && lastMetadata != null) {
                    final Notification notification = createNotification(context, lastState, lastMetadata, false /*Paused*/);
                    if (notification != null) {
                        // Cleared so the isForeground guard in startForeground does not skip the
                        // promotion below.
                        this.isForeground = false;

                        final Service service = context.getService();
                        if (service != null) startForeground(service, notification);
                        else this.notifications.notify(NOTIFICATION_ID, notification);
                    }
                }

                isStarted = true;
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Handles the broadcast that NotificationBuilder sets as the delete and cancel-button
        // intent: the notification is taken down and playback paused.
        final String action = intent.getAction();
        if ("com.example.player.stop_foreground".equals(action)) {
            setForegroundState(false);

            if(viewModel != null) viewModel.pause();
        }
    }

    public static boolean checkActiveState(final MediaNotificationManager controller, final int state) {
        return controller.isActiveState(state);
    }

    public static Notification buildNotification(final MediaNotificationManager controller, final PlayerContext context, final PlaybackStateCompat state, final MediaMetadataCompat metadata, final boolean isPlaying) {
        return controller.createNotification(context, state, metadata, isPlaying);
    }

    public static void startServiceForeground(final MediaNotificationManager controller, final Service service, final Notification notification) {
        controller.startForeground(service, notification);
    }

    public static void postNotification(final MediaNotificationManager controller, final Notification notification) {
        controller.notifications.notify(NOTIFICATION_ID, notification);
    }

    /**
     * With false on a started manager, cancels every pending Handler task, marks it not started
     * and unregisters listeners; without a Service it cancels the notification and returns. With a
     * Service, stopForeground gets !updateForeground, so true (from DelayedStopTask) keeps the
     * notification and false removes it.
     */
    public void setForegroundState(boolean updateForeground) {
        final AContext context = getContext();
        if (context == null) return;
        final Service service = context.getService();

        if (!updateForeground && isStarted) {
            this.handler.removeCallbacksAndMessages(null);

            isStarted = false;

            unregisterListeners();

            if (service == null) {
                this.notifications.cancel(null, NOTIFICATION_ID);

                final int version = Build.VERSION.SDK_INT;

                return;
            }
        }

        if (service != null) {
            final boolean stopRemove = !updateForeground;

            service.stopForeground(stopRemove);
            this.isForeground = false;
        }
    }

    /**
     * Updates the notification based on the specified playback state and metadata.
     */
    @Override
    public void updatePlaybackState(final    PlaybackStateCompat state, final MediaMetadataCompat metadata) {
        if (state != null && metadata != null && isStarted) {
            // Clearing queued tasks means only the newest state is rendered when several arrive
            // before the main thread runs; a pending stop task is dropped too, and the update task
            // reposts it if the state is still inactive.
            this.handler.removeCallbacksAndMessages(null);
            this.handler.post(new NotificationUpdateTask(this, state, metadata));
        }
    }

    /**
     * Checks if the state of the playback represents an active state.
     */
    public final boolean isActiveState(final int state) {
        // Paused, stopped, none and error fall to default; e.g. STATE_PAUSED gives false, so the
        // update task schedules the delayed stop.
        switch (state) {
            case PlaybackStateCompat.STATE_PLAYING:
            case PlaybackStateCompat.STATE_FAST_FORWARDING:
            case PlaybackStateCompat.STATE_REWINDING:
            case PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS:
            case PlaybackStateCompat.STATE_SKIPPING_TO_NEXT:
            case PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM:
            case PlaybackStateCompat.STATE_BUFFERING:
            case PlaybackStateCompat.STATE_CONNECTING:
                return true;
            default:
                return false;
        }
    }

    /**
     * Uses the specified service to start the service as a foreground service.
     */
    public final void startForeground(final Service service, final Notification notification) {
        // The flag is set only after startForeground succeeds, so a failed attempt is retried on
        // the next call while calls after a success are skipped.
        if(!this.isForeground) {
            try {
                service.startForeground(NOTIFICATION_ID, notification);

                this.isForeground = true;
            }
            catch(Exception ex) {
                // Starting the foreground service is best effort.
            }
        }
    }

    /**
     * Builds a notification based on the specified playback state and metadata.
     */
    public final Notification createNotification(final AContext context, final PlaybackStateCompat state, final MediaMetadataCompat metadata, final boolean isPlaying) {
        final Bitmap bitmap = metadata.getDescription().getIconBitmap();
        // A recycled artwork bitmap cannot be drawn, so null is returned and callers skip posting.
        if (bitmap != null && bitmap.isRecycled()) {
            return null;
        }

        // The cast needs this.builder to be a NotificationBuilder, which the constructor assigns.
        final NotificationCompat.Builder builder = context.createBuilder();
        ((NotificationBuilder) this.builder).buildNotification(builder, context.getApplicationContext(), state, metadata, this.token, isPlaying);

        return builder.build();
    }
}
