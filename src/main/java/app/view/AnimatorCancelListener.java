/*
 * Animator listener whose only job is to record cancellation. The public flag turns true on cancel
 * and is never reset by this class, so one instance tells whether any animation it watched was
 * cancelled.
 */
package app.view;

import android.animation.Animator;

public class AnimatorCancelListener implements Animator.AnimatorListener {

  public boolean cancelled = false;

  @Override
  public void onAnimationStart(Animator animation) {

  }

  @Override
  public void onAnimationEnd(Animator animation) {

  }

  @Override
  public void onAnimationCancel(Animator animation) {
    cancelled = true;
  }

  @Override
  public void onAnimationRepeat(Animator animation) {

  }
}
