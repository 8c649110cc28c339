/*
 * Image button whose enabled state and endless spin follow a DownloadState passed to
 * setSyncedStatus. Ordinal 0 enables it and stops any spin; ordinal 1 enables it and starts a
 * looping one-second linear rotation. Any other state disables it and stops the spin. The running
 * animator is held in a ViewAnimationState bound to this view.
 */
package com.garlemex.uikit.widgets.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import media.download.DownloadState;
import app.core.ui.view.RotationListener;
import app.view.ViewAnimationState;

public class RefreshButton extends AppCompatImageView {

    /**
     * Holds the current rotation animator; each ordinal-1 call replaces it with a new one.
     */
    public ViewAnimationState spinner = new ViewAnimationState(this);

    public RefreshButton(Context context) {
        this(context, null, 0);
    }

    public RefreshButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DownloadState initialStatus = DownloadState.UNKNOWN;
    }

    public final void setSyncedStatus(DownloadState syncedStatus) {
        // A null status leaves the button unchanged.
        if (syncedStatus == null) return;

        switch (syncedStatus.ordinal()) {
            case 0:
                setEnabled(true);
                if (spinner.animator != null) {
                    spinner.animator.cancel();
                }
                return;
            case 1:
                // Spin the button endlessly
                setEnabled(true);
                ViewAnimationState viewAnimationState = spinner;
                // Rotation runs 360 to 0 while the holder's animating flag is set, otherwise 0 to
                // 360; the old animator is cancelled before being replaced so two never run
                // together.
                float[] rotationValues = viewAnimationState.animating ? new float[]{360.0f, 0.0f} : new float[]{0.0f, 360.0f};
                if (viewAnimationState.animator != null) {
                    viewAnimationState.animator.cancel();
                }
                viewAnimationState.animator = ObjectAnimator.ofFloat(viewAnimationState.view, "Rotation", rotationValues);
                viewAnimationState.animator.setDuration(1000);
                viewAnimationState.animator.setRepeatCount(-1);
                viewAnimationState.animator.setInterpolator(new LinearInterpolator());
                viewAnimationState.animator.addListener(new RotationListener(viewAnimationState));
                viewAnimationState.animator.start();
                return;
            default:
                setEnabled(false);
                if (spinner.animator != null) {
                    spinner.animator.cancel();
                }
                return;
        }
    }

    public static void applySyncedStatus(RefreshButton refreshButton, DownloadState syncedStatus) {
        refreshButton.setSyncedStatus(syncedStatus);
    }
}
