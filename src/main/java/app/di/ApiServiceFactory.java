package app.di;

import app.content.ContentRepository;
import app.api.CoreApiHolder;

//////////////////////////////////////////////////////////////////////////////
public final class ApiServiceFactory implements d.b.b_2 {

    /**
     * Every call of get() asks the module for a new holder, reading apiProvider at that moment
     * rather than at construction.
     */
    public final AppModule module;
    public final g.a.a_2<ContentRepository> apiProvider;
    //////////////////////////////////////////////////////////////////////////
    public ApiServiceFactory(AppModule module, g.a.a_2<ContentRepository> apiProvider){
        this.module = module;
        this.apiProvider = apiProvider;
    }
    //////////////////////////////////////////////////////////////////////////
    @Override
    public Object get() {
        // The module result is returned unchanged once it has passed this check.
        CoreApiHolder holder = module.createCoreApiHolder(apiProvider.get());
        c.e.a.b.f.n.b(holder, "Cannot return null from a non-@Nullable @Provides method");
        return holder;
    }
}
