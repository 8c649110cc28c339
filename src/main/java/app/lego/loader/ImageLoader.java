/*
 * Contract for loading a media entry's image into an ImageView, optionally circular, through a
 * supplied request builder.
 */
package app.lego.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.imageloader.ImageRequestBuilder;
import media.model.MediaEntry;

public interface ImageLoader {

    void load(ImageView view, MediaEntry entry, boolean circular, ImageRequestBuilder<Drawable> builder);
}
