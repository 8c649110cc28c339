/*
 * Provides a log tag equal to SelectionsCatalogViewModel's simple class name, fixed once during
 * class initialization.
 */
package app.catalog;

import com.garlemex.deezer360.catalog.SelectionsCatalogViewModel;
import kotlin.jvm.internal.Intrinsics;

//////////////////////////////////////////////////////////////////////////////
public final class SelectionsCatalogTags {
    //////////////////////////////////////////////////////////////////////////
    public static final String TAG;
    //////////////////////////////////////////////////////////////////////////
    static {
        String simpleName = SelectionsCatalogViewModel.class.getSimpleName();
        // A null name would fail class initialization here rather than leave TAG null.
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "SelectionsCatalogViewModel::class.java.simpleName");
        TAG = simpleName;
    }
}
