/*
 * Turns playback state and metadata into a media-style notification. The constructor prepares one
 * PendingIntent per transport button plus a dismiss broadcast, and copies icon IDs from a
 * NotificationModule. buildNotification then adds up to three actions allowed by the state's
 * action flags, lists all of them for the compact view, and sets style, texts and artwork on the
 * supplied builder.
 */
package app.notify.media;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.media.app.NotificationCompat.MediaStyle;
import app.util.AppHelpers;

public class NotificationBuilder implements NotificationFactory {
    public static final String TAG = "";

    /**
     * Icon resource IDs; zero means not configured and suppresses the matching action or the small
     * icon.
     */
    public final int smallIcon;
    public final int pauseIcon;
    public final int stopIcon;
    public final int playIcon;
    public final int nextIcon;
    public final int previousIcon;

    public final PendingIntent pausePendingIntent;
    public final PendingIntent stopPendingIntent;
    public final PendingIntent playPendingIntent;
    public final PendingIntent previousPendingIntent;
    public final PendingIntent nextPendingIntent;
    public final PendingIntent deletePendingIntent;

    public NotificationBuilder(final NotificationInjector injector) {
        // The injector must be a NotificationModule; another implementation fails this cast.
        final NotificationModule mediaRequirements = (NotificationModule) injector;

        // Media button key codes: pause, stop, play, previous, next.
        this.pausePendingIntent = AppHelpers.createMediaButtonIntent(mediaRequirements.context, 127);
        this.stopPendingIntent = AppHelpers.createMediaButtonIntent(mediaRequirements.context, 86);
        this.playPendingIntent = AppHelpers.createMediaButtonIntent(mediaRequirements.context, 126);
        this.previousPendingIntent = AppHelpers.createMediaButtonIntent(mediaRequirements.context, 88);
        this.nextPendingIntent = AppHelpers.createMediaButtonIntent(mediaRequirements.context, 87);
        // Dismissal sends a broadcast limited to this app's package, handled by the manager's
        // onReceive. FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 100.
        this.deletePendingIntent = PendingIntent.getBroadcast(
                mediaRequirements.context, 100,
                new Intent("com.example.player.stop_foreground")
                        .setPackage(mediaRequirements.context.getPackageName()),
                PendingIntent.FLAG_CANCEL_CURRENT);

        this.smallIcon = mediaRequirements.smallIcon;
        this.pauseIcon = mediaRequirements.pauseIcon;
        this.stopIcon = mediaRequirements.stopIcon;
        this.nextIcon = mediaRequirements.nextIcon;
        this.previousIcon = mediaRequirements.previousIcon;
        this.playIcon = mediaRequirements.playIcon;
    }

    public void buildNotification(final NotificationCompat.Builder builder, final Context context, final PlaybackStateCompat state, final MediaMetadataCompat metadata, final MediaSessionCompat.Token token, final boolean isPlaying) {
        final String album = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM);
        final String artist = metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);
        String subTitle = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE);
        // Counts the actions added so the compact-view index array can be sized to match.
        int i = 0;
        // Previous is added only when an icon is configured and the state's actions include
        // skip-to-previous.
        if (this.previousIcon != 0 && (state.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0L) {
            builder.addAction(this.previousIcon, "Previous", previousPendingIntent);
            i++;
        }
        int icon = 0;
        PendingIntent pendingIntent = null;
        String label = "";
        // While playing, Stop wins over Pause when both are allowed; if neither is, icon stays 0
        // and no middle button is added. Any other state shows Play, provided a play icon is set.
        if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
            if ((state.getActions() & PlaybackStateCompat.ACTION_STOP) == PlaybackStateCompat.ACTION_STOP) {
                icon = this.stopIcon;
                pendingIntent = this.stopPendingIntent;
                label = "Stop";
            } else if ((state.getActions() & PlaybackStateCompat.ACTION_PAUSE) == PlaybackStateCompat.ACTION_PAUSE) {
                icon = this.pauseIcon;
                pendingIntent = this.pausePendingIntent;
                label = "Pause";
            }
        } else {
            icon = this.playIcon;
            pendingIntent = this.playPendingIntent;
            label = "Play";
        }

        if(icon != 0) {
            builder.addAction(new NotificationCompat.Action(icon, label, pendingIntent));
            i++;
        }
        if (this.nextIcon != 0 && (state.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0L) {
            builder.addAction(this.nextIcon, "Next", this.nextPendingIntent);
            i++;
        }

        // Indices of the actions shown in the compact view.
        final int[] arrInt = new int[i];
        int i2 = 0;
        int i3 = 0;
        // Fills indices 0 to i-1, so every added action appears in the compact view; e.g.
        // previous, pause and next give {0, 1, 2}. At most three actions are added, the most the
        // compact view accepts.
        while (i3 < arrInt.length) {
            arrInt[i3] = i2;
            i3++;
            i2++;
        }

        final int version = Build.VERSION.SDK_INT;

        final long currentTimeMillis = System.currentTimeMillis();
        final MediaDescriptionCompat description = metadata.getDescription();

        // The cancel button and swipe dismissal share deletePendingIntent. The notification is
        // ongoing only while playing, so the user can dismiss it once paused, which fires that
        // intent. Tapping opens the activity from AppHelpers.getPlayerIntent, and the timestamp is
        // set but hidden.
        builder.setStyle(
                new MediaStyle()
                        .setShowActionsInCompactView(arrInt)
                        .setShowCancelButton(true)
                        .setCancelButtonIntent(deletePendingIntent)
                        .setMediaSession(token))
                .setDeleteIntent(deletePendingIntent)
                .setOngoing(isPlaying)
                .setChannelId("playback")
                .setVisibility(1)
                .setPriority(1)
                .setContentIntent(PendingIntent.getActivity(
                        context.getApplicationContext(),
                        0,
                        AppHelpers.getPlayerIntent(context.getApplicationContext()),
                        PendingIntent.FLAG_UPDATE_CURRENT))
                .setWhen(currentTimeMillis)
                .setShowWhen(false)
                .setContentTitle(description.getTitle());

        final Bitmap bitmap = description.getIconBitmap();
        if (this.smallIcon != 0) builder.setSmallIcon(this.smallIcon);

        // When both are set, artist replaces album as content text because it is applied last.
        if (!TextUtils.isEmpty(album)) builder.setContentText((CharSequence) album);
        if (!TextUtils.isEmpty(artist)) builder.setContentText((CharSequence) artist);
        // A missing or empty subtitle leaves no subtext.
        if (!TextUtils.isEmpty(subTitle)) builder.setSubText(subTitle);
        else builder.setSubText(null);


        // Artwork is attached only when present; createNotification has already rejected recycled
        // bitmaps.
        if(bitmap != null) builder.setLargeIcon(bitmap);
    }
}
