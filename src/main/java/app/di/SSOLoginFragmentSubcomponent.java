package app.di;

import com.garlemex.deezer360.login.SSOLoginFragment;

//////////////////////////////////////////////////////////////////////////////
public interface SSOLoginFragmentSubcomponent extends dagger.android.AndroidInjector<SSOLoginFragment> {
    //////////////////////////////////////////////////////////////////////////
    interface Builder extends dagger.android.AndroidInjector.Factory<SSOLoginFragment> {}

}
