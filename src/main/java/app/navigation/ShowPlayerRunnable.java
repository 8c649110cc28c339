/*
 * Brings the player up fully expanded. It shows the player fragment, expands the bottom sheet and
 * pushes the navigation bar off screen. It then runs the activity's NavigationSheetCallback as if
 * the sheet had just expanded, and opens the player.
 */
package app.navigation;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.content.ViewIds;

import com.garlemex.deezer360.navigation.NavigationActivity;
import com.garlemex.deezer360.player.PlayerFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

public final class ShowPlayerRunnable implements Runnable {
    public final NavigationActivity activity;

    public ShowPlayerRunnable(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }

    @Override
    public final void run() {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        Fragment sheetFragment = activity.getSupportFragmentManager().findFragmentById(ViewIds.playerFragment);
        // commit() only schedules the transaction; it does not run immediately.
        transaction.show(sheetFragment);
        transaction.commit();
        // 3 is BottomSheetBehavior.STATE_EXPANDED.
        activity.getBottomSheetBehavior().setState(3);
        Fragment currentFragment = activity.getSupportFragmentManager().findFragmentById(ViewIds.playerFragment);
        PlayerFragment playerFragment = (PlayerFragment) (!(currentFragment instanceof PlayerFragment) ? null : currentFragment);
        if (playerFragment != null) {
            // Offset 1.0 is the fully expanded end of the slide, the same value onSlide would pass
            // at the end of a drag.
            playerFragment.onSheetSlide(1.0f);
        }
        BottomNavigationView bottomNavigationView = (BottomNavigationView) activity.findViewById(ViewIds.navigation);
        Intrinsics.checkExpressionValueIsNotNull(bottomNavigationView, "navigation");
        BottomNavigationView bottomNavigationView2 = (BottomNavigationView) activity.findViewById(ViewIds.navigation);
        Intrinsics.checkExpressionValueIsNotNull(bottomNavigationView2, "navigation");
        // Moving the bar by its full height matches what onSlide does at offset 1.0, so the bar
        // sits just below the screen.
        bottomNavigationView.setTranslationY((float) bottomNavigationView2.getHeight());
        // The callback is called directly, so the content margin is reset now, without waiting for
        // the behavior to report the state change.
        NavigationSheetCallback bottomSheetCallback = activity.getBottomSheetCallback();
        Fragment findFragmentById = activity.getSupportFragmentManager().findFragmentById(ViewIds.playerFragment);
        Intrinsics.checkExpressionValueIsNotNull(findFragmentById, "playerFragment");
        // If the player fragment has no view yet, a NullPointerException is thrown after the sheet
        // has already been set to expanded.
        View view = findFragmentById.getView();
        if (view != null) {
            Intrinsics.checkExpressionValueIsNotNull(view, "playerFragment.view!!");
            // onStateChanged with state 3 already calls openPlayer, so each run calls openPlayer
            // twice.
            bottomSheetCallback.onStateChanged(view, 3);
            activity.openPlayer();
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
