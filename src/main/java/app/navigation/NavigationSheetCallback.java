/*
 * Keeps the activity layout in step with the player's bottom sheet. onSlide passes the slide
 * offset to the PlayerFragment and moves the bottom navigation bar down as the sheet rises.
 * onStateChanged passes the state on, opens the player when the sheet expands, and resets the main
 * content's bottom margin depending on whether the sheet is hidden. ShowPlayerRunnable also calls
 * onStateChanged directly with the expanded state.
 */
package app.navigation;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.content.ViewIds;

import com.garlemex.deezer360.R;
import com.garlemex.deezer360.navigation.NavigationActivity;
import com.garlemex.deezer360.player.PlayerFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final NavigationActivity activity;

    @Override
    public void onSlide(View view, float f) {
        if (view == null) {
            Intrinsics.throwJavaNpe("bottomSheet");
            throw null;
        }
        // The player fragment is looked up on every callback and may be missing or of another
        // type; in that case only the layout work runs.
        Fragment fragment = this.activity.getSupportFragmentManager().findFragmentById(ViewIds.playerFragment);
        PlayerFragment playerFragment = (PlayerFragment) (!(fragment instanceof PlayerFragment) ? null : fragment);
        if (playerFragment != null) {
            playerFragment.onSheetSlide(f);
        }
        // Negative offsets, between hidden and collapsed, leave the bar where it is. Example: a
        // 56px bar at offset 0.5 moves down 28px, and at 1.0 it moves its full height off the
        // bottom.
        if (f >= ((float) 0)) {
            BottomNavigationView bottomNavigationView = (BottomNavigationView) this.activity.findViewById(ViewIds.navigation);
            Intrinsics.checkExpressionValueIsNotNull(bottomNavigationView, "navigation");
            BottomNavigationView bottomNavigationView2 = (BottomNavigationView) this.activity.findViewById(ViewIds.navigation);
            Intrinsics.checkExpressionValueIsNotNull(bottomNavigationView2, "navigation");
            bottomNavigationView.setTranslationY(((float) bottomNavigationView2.getHeight()) * f);
        }
    }

    @Override
    public void onStateChanged(View view, int i) {
        if (view == null) {
            Intrinsics.throwJavaNpe("bottomSheet");
            throw null;
        }
        Fragment fragment = this.activity.getSupportFragmentManager().findFragmentById(ViewIds.playerFragment);
        PlayerFragment playerFragment = (PlayerFragment) (!(fragment instanceof PlayerFragment) ? null : fragment);
        if (playerFragment != null) {
            playerFragment.onSheetStateChanged(i);
        }
        // State 5 is BottomSheetBehavior.STATE_HIDDEN; every other state, including 3
        // (STATE_EXPANDED), reserves the sheet's peek height below the content.
        if (i != 5) {
            if (i == 3) {
                // Expanding opens the player; other visible states only adjust the margin.
                this.activity.openPlayer();
            }
            ConstraintLayout constraintLayout = (ConstraintLayout) this.activity.findViewById(ViewIds.mainContent);
            Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "mainContent");
            ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) (!(layoutParams instanceof ViewGroup.MarginLayoutParams) ? null : layoutParams);
            if (marginLayoutParams != null) {
                marginLayoutParams.bottomMargin = this.activity.getBottomSheetBehavior().getPeekHeight();
            }
            ConstraintLayout constraintLayout2 = (ConstraintLayout) this.activity.findViewById(ViewIds.mainContent);
            Intrinsics.checkExpressionValueIsNotNull(constraintLayout2, "mainContent");
            constraintLayout2.setLayoutParams(marginLayoutParams);
        } else {
            ConstraintLayout constraintLayout3 = (ConstraintLayout) this.activity.findViewById(ViewIds.mainContent);
            Intrinsics.checkExpressionValueIsNotNull(constraintLayout3, "mainContent");
            ViewGroup.LayoutParams layoutParams2 = constraintLayout3.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) (!(layoutParams2 instanceof ViewGroup.MarginLayoutParams) ? null : layoutParams2);
            if (marginLayoutParams2 != null) {
                // With the sheet hidden, only the bottom navigation bar's height is reserved, read
                // from the design library's dimension resource.
                marginLayoutParams2.bottomMargin = (int) this.activity.getResources().getDimension(R.dimen.design_bottom_navigation_height);
            }
            ConstraintLayout constraintLayout4 = (ConstraintLayout) this.activity.findViewById(ViewIds.mainContent);
            Intrinsics.checkExpressionValueIsNotNull(constraintLayout4, "mainContent");
            constraintLayout4.setLayoutParams(marginLayoutParams2);
        }
        ((ConstraintLayout) this.activity.findViewById(ViewIds.mainContent)).requestLayout();
    }

    public NavigationSheetCallback(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }
}
