/*
 * An animator listener for showing the play button. It makes the button visible when the animation
 * starts and resets its play state when the animation ends.
 */
package app.ui.dialog;

import android.animation.Animator;

import app.view.AnimatorCancelListener;

import com.garlemex.deezer360.ui.view.ContentPagePlayButton;

import kotlin.jvm.internal.Intrinsics;

public final class PlayButtonShowListener extends AnimatorCancelListener {
    public final ContentPagePlayButton button;

    public PlayButtonShowListener(ContentPagePlayButton playButton) {
        this.button = playButton;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (animator == null) {
            Intrinsics.throwJavaNpe("animator");
            throw null;
        }

        ContentPagePlayButton playButton = button;
        // There is no cancelled check here, so the reset runs however the animation ended.
        ContentPagePlayButton.setPlayState(playButton, ContentPagePlayButton.STATE_INITIAL);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (animator == null) {
            Intrinsics.throwJavaNpe("animator");
            throw null;
        }

        // 0 is View.VISIBLE. Setting it at start lets the first animated frames be seen, since a
        // hidden view draws nothing.
        button.setVisibility(0);
    }
}
