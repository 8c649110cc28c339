/*
 * Scales a bitmap to fill the area inside a border, centers and crops it, and draws it as a circle
 * or rounded rectangle, with an optional stroked border on top. Equality, hash and disk-cache key
 * all derive from radius, border width, border color and effect, so differently configured
 * instances never share cached results.
 */
package image.effect;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundCropTransformation extends BitmapTransformation {

    /**
     * Prefix written first into the disk-cache digest.
     */
    public final static byte[] idBytes = "deezer.transformation.roundAndCrop".getBytes(Key.CHARSET);

    /**
     * Null when borderWidth is zero or negative, which turns off border drawing.
     */
    public final Paint borderPaint;
    public final Effect effect;
    /**
     * Per-thread paint reused across transform calls; its shader is replaced on every call.
     */
    public final ThreadLocal<Paint> paintPool = new PaintThreadLocal(this);
    public final int borderColor;
    /**
     * A value of -1 selects a circle; any other value is a corner radius in pixels.
     */
    public final int radius;
    public final int borderWidth;

    public RoundCropTransformation(int radius, int borderWidth, int borderColor, Effect effect) {
        super();
        this.effect = effect;
        this.radius = radius;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        if (borderWidth > 0) {
            borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            borderPaint.setAntiAlias(true);
        } else {
            borderPaint = null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || RoundCropTransformation.class != o.getClass()) return false;
        RoundCropTransformation that = (RoundCropTransformation) o;
        if (this.radius != that.radius) return false;
        if (this.borderWidth != that.borderWidth) return false;
        if (this.borderColor != that.borderColor) return false;
        return this.effect.equals(that.effect);
    }

    @Override
    public int hashCode() {
        return effect.hashCode() + 31 * (31 * (31 * radius + borderWidth) + borderColor);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Target bitmap from the pool; if no result is produced it is returned to the pool at the
        // end.
        Bitmap bitmap = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);

        Bitmap result = null;
        if (toTransform != null) {
            Canvas myCanvas = new Canvas(bitmap);
            Matrix m = new Matrix();
            // Area left for the image once a border is reserved on each side.
            int innerWidth = outWidth - borderWidth * 2;
            int innerHeight = outHeight - borderWidth * 2;
            // the axis is chosen against the inner height
            if (toTransform.getWidth() * innerHeight > innerWidth * toTransform.getHeight()) {
                // Source is relatively wider: match the inner height and crop the sides. For out
                // 100x100, border 5 (inner 90x90) and a 200x100 source, scale is 0.9, scaled width
                // 180, dx = 5 + (90 - 180) * 0.5 = -40, and (int)(-39.5) translates by -39.
                float scale = (float) innerHeight / toTransform.getHeight();
                float dx = borderWidth + (innerWidth - toTransform.getWidth() * scale) * 0.5f;
                m.setScale(scale, scale);
                m.postTranslate((int) (dx + 0.5f), (int) (borderWidth + 0.5f));
            } else {
                // Source is relatively taller or equal: match the inner width and center
                // vertically, cropping top and bottom.
                float scale = (float) innerWidth / toTransform.getWidth();
                float dy = borderWidth + (innerHeight - toTransform.getHeight() * scale) * 0.5f;
                m.setScale(scale, scale);
                m.postTranslate((int) (borderWidth + 0.5f), (int) (dy + 0.5f));
            }

            // CLAMP repeats edge pixels, so the canvas is covered beyond the source's own bounds.
            BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(m);

            Paint paint = paintPool.get();
            // Smooths sampling of the scaled shader.
            paint.setFilterBitmap(true);
            paint.setShader(shader);

            // The effect must be a ModifierEffect, or this cast throws ClassCastException.
            ModifierEffect effect = (ModifierEffect) this.effect;
            effect.applyTo(paint);

            if (radius == -1) {
                int cx = myCanvas.getWidth() / 2;
                int cy = myCanvas.getHeight() / 2;
                // Radius comes from the canvas width only, so on a non-square output the circle
                // fits the width.
                int radius = (myCanvas.getWidth() / 2) - borderWidth;
                myCanvas.drawCircle(cx, cy, radius, paint);
            } else {
                RectF rect = new RectF(borderWidth, borderWidth, myCanvas.getWidth() - borderWidth, myCanvas.getHeight() - borderWidth);
                // Corner radius shrinks by the border width so the image edge stays concentric
                // with the outer curve.
                myCanvas.drawRoundRect(rect, radius - borderWidth, radius - borderWidth, paint);
            }

            if (borderPaint != null) {
                if (radius == -1) {
                    myCanvas.drawCircle(myCanvas.getWidth() / 2, myCanvas.getHeight() / 2, (myCanvas.getWidth() / 2) - (borderWidth / 2), this.borderPaint);
                } else {
                    // A stroke is centered on its path, so insetting by half the width keeps it
                    // inside the canvas; width 6 insets by 3 and covers pixels 0 to 6.
                    int halfBorderWidth = (borderWidth / 2);
                    RectF rect = new RectF(halfBorderWidth, halfBorderWidth, myCanvas.getWidth() - halfBorderWidth, myCanvas.getHeight() - halfBorderWidth);
                    myCanvas.drawRoundRect(rect, radius - halfBorderWidth, radius - halfBorderWidth, this.borderPaint);
                }
            }

            result = bitmap;
        }

        // Reached with result null only when toTransform was null, handing the unused bitmap back.
        if (bitmap != result) {
            pool.put(bitmap);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
        messageDigest.update(((ModifierEffect) effect).getName().getBytes(Key.CHARSET));
        // Twelve bytes, the three ints in the same order as equals compares them.
        messageDigest.update(ByteBuffer.allocate(3 * Integer.SIZE / Byte.SIZE).putInt(radius).putInt(borderWidth).putInt(borderColor).array());
    }
}
