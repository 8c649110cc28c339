package app.brick.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Draws the loaded drawable into a bitmap of its intrinsic size and passes that bitmap on to Palette.
 */
public final class DrawableViewTarget extends SimpleTarget {
    public final ViewGroup viewGroup;

    public DrawableViewTarget(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Drawable drawable = (Drawable) resource;
        // Drawables with no intrinsic size report -1. The drawing branch needs both values
        // positive, because createBitmap rejects sizes of zero or less.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (width == bitmapDrawable.getIntrinsicWidth() && height == bitmapDrawable.getIntrinsicHeight()) {
                // The drawable's own bitmap is reused without a copy, so Palette receives that same
                // instance.
                bitmap = bitmapDrawable.getBitmap();
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, true);
            }
        } else {
            if (width <= 0 || height <= 0) {
                return;
            }
            // draw at the intrinsic size, then restore the original bounds
            Rect bounds = drawable.getBounds();
            int left = bounds.left;
            int top = bounds.top;
            int right = bounds.right;
            int bottom = bounds.bottom;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The bounds must match the bitmap size, or draw renders into the drawable's current
            // bounds instead.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
            drawable.setBounds(left, top, right, bottom);
        }
        // Each loaded resource gets a new listener that holds this target.
        Palette.from(bitmap).generate(new BitmapTargetListener(this));
    }
}
