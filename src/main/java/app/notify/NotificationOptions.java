/*
 * New metadata counts as changed when its album-art bitmap or its media id differs from the
 * previous metadata; a null previous always counts as changed.
 */
package app.notify;

import android.graphics.Bitmap;
import android.support.v4.media.MediaMetadataCompat;

/**
 * Tells whether new metadata needs its cover drawn again.
 */
public class NotificationOptions {

    public boolean isChanged(MediaMetadataCompat metadata, MediaMetadataCompat previous) {
        if (previous == null) return true;
        Bitmap art = metadata.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART);
        Bitmap previousArt = previous.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART);
        // Bitmaps are compared by reference, not by pixels; String.valueOf turns a missing id into
        // "null", so two missing ids count as equal.
        return art != previousArt
                || !String.valueOf(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
                        .equals(String.valueOf(previous.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)));
    }
}
