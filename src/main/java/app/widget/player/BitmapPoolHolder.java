/*
 * Wraps a possibly null Glide bitmap pool used when WidgetUpdater scales cover art.
 */
package app.widget.player;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class BitmapPoolHolder {

    public final BitmapPool bitmapPool;

    public BitmapPoolHolder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

}
