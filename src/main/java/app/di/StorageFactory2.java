package app.di;

import android.content.Context;
import app.deeplink.DeeplinkStorage;

//////////////////////////////////////////////////////////////////////////////
public final class StorageFactory2 implements d.b.b_2 {
    //////////////////////////////////////////////////////////////////////////
    public final AppModule module;
    /**
     * The context is read only when get() runs, not when the factory is built.
     */
    public final g.a.a_2<Context> contextProvider;
    //////////////////////////////////////////////////////////////////////////
    public StorageFactory2(AppModule module, g.a.a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Every call asks the module again for the deeplink store.
        DeeplinkStorage storage = module.createDeeplinkStore(contextProvider.get());
        c.e.a.b.f.n.b(storage, "Cannot return null from a non-@Nullable @Provides method");
        return storage;
    }
}
