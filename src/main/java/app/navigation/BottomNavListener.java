/*
 * Maps bottom navigation taps to the activity's navigation manager: the catalog item shows the
 * secondary fragment and the collections item shows the start fragment.
 */
package app.navigation;

import android.view.MenuItem;

import com.garlemex.deezer360.R;
import com.garlemex.deezer360.navigation.NavigationActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final NavigationActivity activity;

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // A null item throws NullPointerException naming "item" before any id is read.
        if (menuItem == null) {
            Intrinsics.throwJavaNpe("item");
            throw null;
        }
        // Returning true marks the tapped item as selected in the bar; any other id returns false,
        // so the selection stays and nothing is shown.
        switch (menuItem.getItemId()) {
            case R.id.navigation_catalog:
                this.activity.getNavigationManager().showSecondaryFragment();
                return true;
            case R.id.navigation_collections:
                this.activity.getNavigationManager().showStartFragment();
                return true;
            default:
                return false;
        }
    }

    public BottomNavListener(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }
}
