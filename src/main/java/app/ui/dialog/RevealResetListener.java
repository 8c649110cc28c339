/*
 * An animator listener that sets a play button's reveal alpha back to 0 when an animation ends;
 * the cancel, repeat and start callbacks only reject a null animator.
 */
package app.ui.dialog;

import android.animation.Animator;

import com.garlemex.deezer360.ui.view.ContentPagePlayButton;

import kotlin.jvm.internal.Intrinsics;

public final class RevealResetListener implements Animator.AnimatorListener {
    /**
     * The button whose alpha is reset. It is not null-checked, so a null button fails only when an
     * animation ends.
     */
    public final ContentPagePlayButton button;

    public RevealResetListener(ContentPagePlayButton playButton) {
        this.button = playButton;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        if (animator == null) {
            Intrinsics.throwJavaNpe("animation");
            throw null;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (animator == null) {
            Intrinsics.throwJavaNpe("animation");
            throw null;
        }

        // Android calls onAnimationEnd after onAnimationCancel as well, so a cancelled animation
        // also leaves reveal alpha at 0.
        button.setCurrentRevealAlpha(0.0F);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        if (animator == null) {
            Intrinsics.throwJavaNpe("animation");
            throw null;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (animator == null) {
            Intrinsics.throwJavaNpe("animation");
            throw null;
        }

    }
}
