/*
 * Callback that GlideLoader's notifiers call with the track, the Glide target (null for a snapshot
 * hit), and then the bitmap or the error.
 */
package app.image.loader;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.Target;

import media.model.MediaEntry;

public interface Loader2 {

    interface Callback {
        void onBitmapLoaded(MediaEntry mediaEntry, Target<Bitmap> target, Bitmap bitmap);

        void onBitmapFailed(MediaEntry mediaEntry, Target<Bitmap> target, Exception exc);
    }
}
