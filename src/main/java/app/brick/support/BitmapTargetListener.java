package app.brick.support;

import android.graphics.Color;

import androidx.palette.graphics.Palette;

/**
 * Listener given to Palette for the bitmap built by a DrawableViewTarget.
 */
public final class BitmapTargetListener implements Palette.PaletteAsyncListener {
    /**
     * Keeps the target whose drawn bitmap was handed to Palette.
     */
    public final DrawableViewTarget target;

    public BitmapTargetListener(DrawableViewTarget target) {
        this.target = target;
    }

    @Override
    public void onGenerated(Palette palette) {
        // The header behind the cover takes the cover's dominant colour.
        target.viewGroup.setBackgroundColor(palette.getDominantColor(Color.TRANSPARENT));
    }
}
