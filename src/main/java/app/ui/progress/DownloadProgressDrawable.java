/*
 * Drawable that shows a spinning partial ring while a download is unfinished, and a full ring with
 * a check icon once the state is DOWNLOADED. A looping ValueAnimator built in the constructor
 * drives sweepAngle, and each update redraws through invalidateSelf. start and stop guard the
 * animator with the running flag, so repeated calls do nothing. downloadState is read on every
 * draw, so a change to it shows on the next invalidation.
 */
package app.ui.progress;

import androidx.core.content.res.ResourcesCompat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.animation.AnimationUtils;

import com.garlemex.deezer360.R;
import media.download.DownloadState;

public class DownloadProgressDrawable extends Drawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public final int strokeWidth;
    public final Drawable checkIcon;
    public final Paint paint;
    public final RectF arcBounds;
    public final int backgroundColor;
    public final int ringColor;
    public final ValueAnimator spinAnimator;
    public int sweepAngle = 0;
    public boolean running = false;
    public DownloadState downloadState = DownloadState.UNKNOWN;

    public DownloadProgressDrawable(Context context, int ringColor, int strokeWidth) {
        Resources resources = context.getResources();

        this.ringColor = ringColor;
        this.strokeWidth = strokeWidth;
        backgroundColor = ResourcesCompat.getColor(resources, R.color.dark_grey_100, null);

        checkIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_check_24_white, null);
        // With a linear interpolator, RESTART and INFINITE repeats, this gives one full turn every
        // 800 ms until the animator is ended.
        spinAnimator = ValueAnimator.ofInt(0, 360);
        spinAnimator.setDuration(800);
        spinAnimator.addUpdateListener(this);
        spinAnimator.setRepeatMode(ValueAnimator.RESTART);
        spinAnimator.setInterpolator(AnimationUtils.loadInterpolator(context, android.R.interpolator.linear));
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);

        arcBounds = new RectF();

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(this.ringColor);
        paint.setStrokeWidth(this.strokeWidth);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        Rect bounds = getBounds();

        if (downloadState != DownloadState.DOWNLOADED) {
            // Insets every side by the stroke width so the stroke, which is centred on the arc
            // path, stays inside the bounds. Bounds 0,0,48,48 with stroke 4 give 4,4,44,44.
            arcBounds.left = bounds.left + strokeWidth;
            arcBounds.top = bounds.top + strokeWidth;
            arcBounds.right = bounds.right - strokeWidth;
            arcBounds.bottom = bounds.bottom - strokeWidth;
            // sweepAngle is used as the start angle, and the arc always spans 160 degrees, so the
            // animation rotates a fixed-length segment.
            canvas.drawArc(arcBounds, sweepAngle, 160, false, paint);
        } else {
            arcBounds.set(bounds);
            canvas.drawArc(arcBounds, 0, 360, false, paint);

            final int insetXTrimPercent = 20;
            final int verticalTrimPercent = 20;

            // Integer division truncates before ceil. For width 48: 48*20/100 = 9, so the icon
            // gets 9,9,39,39 for bounds 0,0,48,48. The inset is taken from the width and height,
            // so it does not depend on where the bounds start.
            int bitmapInsetX = (int) Math.ceil((bounds.width()
                    * insetXTrimPercent / 100));
            int bitmapInsetY = (int) Math.ceil((bounds.height()
                    * verticalTrimPercent / 100));

            checkIcon.setBounds(bounds.left + bitmapInsetX, bounds.top + bitmapInsetY,
                    bounds.right - bitmapInsetX, bounds.bottom - bitmapInsetY);
            checkIcon.draw(canvas);
        }

        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because only the ring and icon are painted and the rest of the
        // bounds stays transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        final Callback callback = getCallback();

        // Without a callback, nothing will redraw this drawable, so the spin is stopped rather
        // than updated.
        if (callback == null) {
            int sdkInt = Build.VERSION.SDK_INT;

            stop();
        } else {
            // Stores the current angle, 0 to 360, and asks the callback to redraw.
            sweepAngle = (Integer) animation.getAnimatedValue();
            invalidateSelf();
        }
    }

    @Override
    public void start() {
        // Ignored while running, so the animator is not restarted from 0.
        if (running) {
            return;
        }

        running = true;
        spinAnimator.start();
    }

    @Override
    public void stop() {
        if (!running) {
            return;
        }

        // running is cleared before end(), so a stop() reached again from onAnimationUpdate
        // returns at once.
        running = false;
        spinAnimator.end();
    }
}
