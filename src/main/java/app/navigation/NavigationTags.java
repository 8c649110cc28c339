package app.navigation;

import com.garlemex.deezer360.navigation.NavigationActivity;

import h.c.b.i_2;

/**
 * Log tag shared by the navigation helpers, computed once at class load from NavigationActivity's
 * simple name.
 */
public final class NavigationTags {
    public static final String TAG;

    static {
        String simpleName = NavigationActivity.class.getSimpleName();
        i_2.a(simpleName, "NavigationActivity::class.java.simpleName");
        TAG = simpleName;
    }
}
