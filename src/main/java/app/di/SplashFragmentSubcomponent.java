package app.di;

import com.garlemex.deezer360.login.SplashFragment;

//////////////////////////////////////////////////////////////////////////////
public interface SplashFragmentSubcomponent extends dagger.android.AndroidInjector<SplashFragment> {
    //////////////////////////////////////////////////////////////////////////
    interface Builder extends dagger.android.AndroidInjector.Factory<SplashFragment> {}
}
