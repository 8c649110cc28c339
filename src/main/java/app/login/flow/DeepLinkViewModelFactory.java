/*
 * Makes a new DeepLinkViewModel on each create call, built around the DeepLinkStore passed in at
 * construction.
 */
package app.login.flow;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.deeplink2.DeepLinkStore;

/**
 * Ignores modelClass and always returns a DeepLinkViewModel on the given dispatcher.
 */
public final class DeepLinkViewModelFactory implements ViewModelProvider.Factory {
    public final DeepLinkStore firebaseDeepLinkDispatcher;

    public DeepLinkViewModelFactory(DeepLinkStore firebaseDeepLinkDispatcher) {
        this.firebaseDeepLinkDispatcher = firebaseDeepLinkDispatcher;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The generic cast is erased at run time, so a request for another ViewModel class fails
        // only where the caller uses the result.
        return (T) new DeepLinkViewModel(firebaseDeepLinkDispatcher);
    }
}
