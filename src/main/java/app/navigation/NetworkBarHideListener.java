/*
 * Animator listener that removes the network status bar once its hide animation ends; start,
 * repeat and cancel events are ignored.
 */
package app.navigation;

import android.animation.Animator;

import app.content.ViewIds;

import com.garlemex.deezer360.navigation.NavigationActivity;
import com.garlemex.deezer360.ui.view.NetworkStatusBarView;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkBarHideListener implements Animator.AnimatorListener {
    public final NavigationActivity activity;

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The bar is looked up on the activity each time, so it must be in the activity's current
        // layout when the animation ends.
        NetworkStatusBarView networkStatusBarView = (NetworkStatusBarView) this.activity.findViewById(ViewIds.networkStatusBar);
        Intrinsics.checkExpressionValueIsNotNull(networkStatusBarView, "networkStatusBar");
        // Visibility 8 is View.GONE, so the bar also gives up its layout space. Doing this only at
        // the end keeps the bar on screen while it animates out.
        networkStatusBarView.setVisibility(8);
    }

    public NetworkBarHideListener(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }
}
