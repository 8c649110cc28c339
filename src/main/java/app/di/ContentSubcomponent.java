package app.di;

import app.catalog.SelectionsCatalogFragment;

//////////////////////////////////////////////////////////////////////////////
public interface ContentSubcomponent extends dagger.android.AndroidInjector<SelectionsCatalogFragment> {
    //////////////////////////////////////////////////////////////////////////
    interface Builder extends dagger.android.AndroidInjector.Factory<SelectionsCatalogFragment> {}

}
