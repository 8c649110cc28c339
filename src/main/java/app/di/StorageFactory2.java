/*
 * Dagger factory that creates a DeeplinkStorage from the module's createDeeplinkStore, passing a
 * Context taken from the provider on each get call.
 */
package app.di;

import android.content.Context;
import app.deeplink.DeeplinkStorage;

//////////////////////////////////////////////////////////////////////////////
public final class StorageFactory2 implements dagger.internal.Factory {
    //////////////////////////////////////////////////////////////////////////
    public final SonyModule module;
    public final javax.inject.Provider<Context> contextProvider;
    //////////////////////////////////////////////////////////////////////////
    public StorageFactory2(SonyModule module, javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached here, so each get asks the module again and receives whatever it
        // returns.
        DeeplinkStorage storage = module.createDeeplinkStore(contextProvider.get());
        // A null storage fails immediately with a NullPointerException carrying this message.
        dagger.internal.Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable @Provides method");
        return storage;
    }
}
