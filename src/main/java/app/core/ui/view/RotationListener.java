package app.core.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.view.ViewAnimationState;

/**
 * When the spin stops, the view turns back upright and the state lets its animator go.
 */
public class RotationListener extends AnimatorListenerAdapter {

    public final ViewAnimationState state;

    public RotationListener(ViewAnimationState state) {
        this.state = state;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        state.view.setRotation(0f);
        if (state.animator == animation) {
            state.animator = null;
        }
    }
}
