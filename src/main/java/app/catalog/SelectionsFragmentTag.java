/*
 * Holds the fragment's simple class name as a log tag, computed once when the class first loads;
 * LegoPageObserver reads it.
 */
package app.catalog;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionsFragmentTag {
    public static final String TAG;

    static {
        String simpleName = SelectionsCatalogFragment.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "SelectionsCatalogFragment::class.java.simpleName");
        TAG = simpleName;
    }
}
