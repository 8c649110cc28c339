/*
 * Per-frame update listener that copies the animator's current int value into a view's layout
 * height and then asks for a new layout.
 */
package app.view;

import android.animation.ValueAnimator;
import android.view.View;

public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  public final View view;

  public HeightAnimatorListener(View v) {
    view = v;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // The animated value must be an Integer, as ValueAnimator.ofInt produces; any other type
    // throws ClassCastException.
    view.getLayoutParams().height = ((Integer) animation.getAnimatedValue()).intValue();
    // Setting the params field alone does not resize the view; requestLayout makes the new height
    // take effect.
    view.requestLayout();
  }
}
