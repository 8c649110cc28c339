/*
 * An animator listener for hiding the play button. When the animation ends it resets the button's
 * play state, then removes the button from view unless the animation was cancelled.
 */
package app.ui.dialog;

import android.animation.Animator;

import app.view.AnimatorCancelListener;

import com.garlemex.deezer360.ui.view.ContentPagePlayButton;

import kotlin.jvm.internal.Intrinsics;

public final class PlayButtonHideListener extends AnimatorCancelListener {
    public final ContentPagePlayButton button;

    public PlayButtonHideListener(ContentPagePlayButton playButton) {
        this.button = playButton;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (animator == null) {
            Intrinsics.throwJavaNpe("animator");
            throw null;
        }

        ContentPagePlayButton playButton = button;
        ContentPagePlayButton.setPlayState(playButton, ContentPagePlayButton.STATE_INITIAL);
        // cancelled is inherited from AnimatorCancelListener, and a cancelled hide leaves the
        // button shown; 8 is View.GONE, which also frees the button's layout space.
        if (!cancelled) {
            button.setVisibility(8);
        }
    }
}
