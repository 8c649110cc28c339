/*
 * Dagger factory that builds a ContentTracksLoader on every get call by passing the provided
 * ContentRepository to the module's createCoreApiHolder.
 */
package app.di;

import app.content.ContentRepository;
import app.content2.ContentTracksLoader;

//////////////////////////////////////////////////////////////////////////////
public final class ApiServiceFactory implements dagger.internal.Factory {

    public final SonyModule module;
    public final javax.inject.Provider<ContentRepository> apiProvider;
    //////////////////////////////////////////////////////////////////////////
    public ApiServiceFactory(SonyModule module, javax.inject.Provider<ContentRepository> apiProvider){
        this.module = module;
        this.apiProvider = apiProvider;
    }
    //////////////////////////////////////////////////////////////////////////
    @Override
    public Object get() {
        // The repository is requested from its provider on each call; whether it is shared depends
        // on that provider.
        ContentTracksLoader holder = module.createCoreApiHolder(apiProvider.get());
        // A null result from the module fails at once with a NullPointerException carrying this
        // message.
        dagger.internal.Preconditions.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
        return holder;
    }
}
