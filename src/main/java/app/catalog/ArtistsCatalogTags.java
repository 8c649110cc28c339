package app.catalog;

import com.garlemex.deezer360.catalog.ArtistsCatalogViewModel;
import h.c.b.i_2;

///////////////////////////////////////////////////////////////////////////
// ArtistsCatalogViewModel
///////////////////////////////////////////////////////////////////////////
public final class ArtistsCatalogTags {
    // -------------------------------------------------------------------
    public static final String TAG;
    // -------------------------------------------------------------------
    static {
        // Renaming ArtistsCatalogViewModel changes this tag and the logs that use it.
        String it = ArtistsCatalogViewModel.class.getSimpleName();
        i_2.a(it, "ArtistsCatalogViewModel::class.java.simpleName");
        TAG = it;
    }
}
