/*
 * Holds a log tag equal to the fragment's simple class name, computed once when the class loads.
 */
package app.content.viewer;

import kotlin.jvm.internal.Intrinsics;

public final class ContentViewerFragmentTag {
    public static final String TAG;

    static {
        String simpleName = ContentViewerFragment.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "ContentViewerFragment::class.java.simpleName");
        TAG = simpleName;
    }
}
