package app.catalog;

import com.garlemex.deezer360.catalog.SelectionsCatalogViewModel;
import h.c.b.i_2;

//////////////////////////////////////////////////////////////////////////////
public final class SelectionsCatalogTags {
    //////////////////////////////////////////////////////////////////////////
    public static final String TAG;
    //////////////////////////////////////////////////////////////////////////
    static {
        // The tag is the view model's simple class name, so renaming that class changes every log
        // tag built on it.
        String simpleName = SelectionsCatalogViewModel.class.getSimpleName();
        i_2.a(simpleName, "SelectionsCatalogViewModel::class.java.simpleName");
        TAG = simpleName;
    }
}
