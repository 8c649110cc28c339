/*
 * Static view helpers for sizing, layout direction, shapes and animation. animateHeight hands each
 * frame to HeightAnimatorListener, and measureTextHeight lays text out off screen to learn its
 * height.
 */
package app.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

public class ViewUtils {

  private static final String TAG = ViewUtils.class.getCanonicalName();

  public static int dpToPx(Context context, int dp) {
    float density = context.getResources().getDisplayMetrics().density;
    // Rounds to the nearest pixel. For example, 3 dp at density 2.625 is 7.875, which gives 8 px.
    return Math.round((float) dp * density);
  }

  public static boolean isRtl(View view) {
    return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static void setRoundedRect(Path path, int width, int height, int corner) {
    path.reset();
    path.addRoundRect(0, 0, width, height, corner, corner, Path.Direction.CW);
  }


  public static void animateHeight(View view,
      int height,
      int duration,
      Animator.AnimatorListener listener) {
    // Starts from the measured height, so a view that has not yet been measured animates from 0.
    int prevHeight = view.getMeasuredHeight();

    // When the view is already at the target height, no animator is created and the listener gets
    // no callbacks at all.
    if (prevHeight == height) return;

    // ofInt yields Integer values, which matches the cast in HeightAnimatorListener.
    ValueAnimator animator = ValueAnimator.ofInt(prevHeight, height);
    animator.addUpdateListener(new HeightAnimatorListener(view));
    if (listener != null) {
      animator.addListener(listener);
    }

    animator.setDuration(duration);
    animator.start();
  }

  public static int measureTextHeight(Resources resources,
      CharSequence text,
      int textSizeResId,
      Typeface fontFace,
      int width,
      Layout.Alignment layout) {
    TextPaint paint = new TextPaint();
    // The dimension resource is converted to whole pixels for the paint's text size.
    paint.setTextSize(resources.getDimensionPixelSize(textSizeResId));
    paint.setTypeface(fontFace);
    // Uses spacing multiplier 1, adds 1 px to each line and includes font padding. The result is
    // the total height of all lines wrapped at the given width.
    StaticLayout staticLayout = new StaticLayout(text, paint, width, layout, 1, 1, true);
    return staticLayout.getHeight();
  }
}
