/*
 * Holds the log tag used across this package: the simple class name of NavigationActivity,
 * computed once when the class loads.
 */
package app.navigation;

import com.garlemex.deezer360.navigation.NavigationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationTags {
    public static final String TAG;

    static {
        String simpleName = NavigationActivity.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "NavigationActivity::class.java.simpleName");
        TAG = simpleName;
    }
}
