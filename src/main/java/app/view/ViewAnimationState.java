/*
 * Pairs a view with an ObjectAnimator that is null at first and can be assigned later, plus a
 * final animating flag fixed at false.
 */
package app.view;

import android.animation.ObjectAnimator;
import android.view.View;

public class ViewAnimationState {

  public final View view;

  public final boolean animating;

  public ObjectAnimator animator;

  public ViewAnimationState(View view) {
    animating = false;
    this.view = view;
  }
}
