/*
 * Holds a log tag equal to the simple class name of ArtistsCatalogViewModel, computed once when
 * this class is first initialized.
 */
package app.catalog;

import com.garlemex.deezer360.catalog.ArtistsCatalogViewModel;
import kotlin.jvm.internal.Intrinsics;

///////////////////////////////////////////////////////////////////////////
// ArtistsCatalogViewModel
///////////////////////////////////////////////////////////////////////////
public final class ArtistsCatalogTags {
    // -------------------------------------------------------------------
    public static final String TAG;
    // -------------------------------------------------------------------
    static {
        String it = ArtistsCatalogViewModel.class.getSimpleName();
        // If the simple name were null this check would throw, failing class initialization
        // instead of leaving TAG null.
        Intrinsics.checkExpressionValueIsNotNull(it, "ArtistsCatalogViewModel::class.java.simpleName");
        TAG = it;
    }
}
