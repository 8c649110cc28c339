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

import b.g.a.e_2;
import b.g.a.g_2;
import b.r.a.a_2;
import app.util.N;

public class NotificationBuilder implements NotificationFactory {
    public static final String TAG = "";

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
        final NotificationModule mediaRequirements = (NotificationModule) injector;

        // Media button key codes: pause, stop, play, previous, next.
        this.pausePendingIntent = N.a(mediaRequirements.context, 127);
        this.stopPendingIntent = N.a(mediaRequirements.context, 86);
        this.playPendingIntent = N.a(mediaRequirements.context, 126);
        this.previousPendingIntent = N.a(mediaRequirements.context, 88);
        this.nextPendingIntent = N.a(mediaRequirements.context, 87);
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

    public void buildNotification(final g_2 builder, final Context context, final PlaybackStateCompat state, final MediaMetadataCompat metadata, final MediaSessionCompat.Token token, final boolean isPlaying) {
        final String album = metadata.d(MediaMetadataCompat.METADATA_KEY_ALBUM);
        final String artist = metadata.d(MediaMetadataCompat.METADATA_KEY_ARTIST);
        String subTitle = metadata.d(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE);
        int i = 0;
        if (this.previousIcon != 0 && (state.U() & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0L) {
            builder.a(this.previousIcon, "Previous", previousPendingIntent);
            i++;
        }
        int icon = 0;
        PendingIntent pendingIntent = null;
        String label = "";
        if (state.Z() == PlaybackStateCompat.STATE_PLAYING) {
            if ((state.U() & PlaybackStateCompat.ACTION_STOP) == PlaybackStateCompat.ACTION_STOP) {
                icon = this.stopIcon;
                pendingIntent = this.stopPendingIntent;
                label = "Stop";
            } else if ((state.U() & PlaybackStateCompat.ACTION_PAUSE) == PlaybackStateCompat.ACTION_PAUSE) {
                icon = this.pauseIcon;
                pendingIntent = this.pausePendingIntent;
                label = "Pause";
            }
        } else {
            icon = this.playIcon;
            pendingIntent = this.playPendingIntent;
            label = "Play";
        }

        if(icon != 0) builder.a(new e_2(icon, label, pendingIntent));

        i++;
        if (this.nextIcon != 0 && (state.U() & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0L) {
            builder.a(this.nextIcon, "Next", this.nextPendingIntent);
            i++;
        }

        // Indices of the actions shown in the compact view.
        final int[] arrInt = new int[i];
        int i2 = 0;
        int i3 = 0;
        while (i3 < arrInt.length) {
            arrInt[i3] = i2;
            i3++;
            i2++;
        }

        final int version = Build.VERSION.SDK_INT;

        final long currentTimeMillis = System.currentTimeMillis();
        final MediaDescriptionCompat description = metadata.V();

        builder.a(
                new a_2()
                        .a(arrInt)
                        .a(true)
                        .a(deletePendingIntent)
                        .a(token))
                .b(deletePendingIntent)
                .c(isPlaying)
                .b("playback")
                .c(1)
                .a(1)
                .a(PendingIntent.getActivity(
                        context.getApplicationContext(),
                        0,
                        N.a(context.getApplicationContext()),
                        PendingIntent.FLAG_UPDATE_CURRENT))
                .a(currentTimeMillis)
                .e(false)
                .c(description.getTitle());

        final Bitmap bitmap = description.U();
        if (this.smallIcon != 0) builder.b(this.smallIcon);

        if (!TextUtils.isEmpty(album)) builder.b((CharSequence) album);
        if (!TextUtils.isEmpty(artist)) builder.b((CharSequence) artist);
        if (!TextUtils.isEmpty(subTitle)) builder.d(subTitle);
        else builder.d(null);


        if(bitmap != null) builder.a(bitmap);
    }
}
