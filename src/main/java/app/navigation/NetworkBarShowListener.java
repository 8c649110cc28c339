/*
 * Animator listener that makes the network status bar visible as soon as its show animation
 * starts; end, repeat and cancel events are ignored.
 */
package app.navigation;

import android.animation.Animator;

import app.content.ViewIds;

import com.garlemex.deezer360.navigation.NavigationActivity;
import com.garlemex.deezer360.ui.view.NetworkStatusBarView;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkBarShowListener implements Animator.AnimatorListener {
    public final NavigationActivity activity;

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        NetworkStatusBarView networkStatusBarView = (NetworkStatusBarView) this.activity.findViewById(ViewIds.networkStatusBar);
        Intrinsics.checkExpressionValueIsNotNull(networkStatusBarView, "networkStatusBar");
        // 0 is View.VISIBLE. Setting it at the start, not the end, lets the bar be seen while it
        // animates in instead of appearing only when the animation finishes.
        networkStatusBarView.setVisibility(0);
    }

    public NetworkBarShowListener(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }
}
