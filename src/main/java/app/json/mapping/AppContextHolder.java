/*
 * Holds the application Context plus slots for shared data, dispatch, config and cache services;
 * those four fields start null and are assigned after construction.
 */
package app.json.mapping;

import android.content.Context;

import app.database.core.AppDatabase;
import app.data.json.DeserializerTag;
import app.cache.loader.RequestFactory;
import app.request2.SpongeCache;

public class AppContextHolder {
    public Context context;
    public RequestFactory dataManager;
    public DeserializerTag dispatcher;
    public SpongeCache configStore;
    public AppDatabase cacheStore;

    public AppContextHolder(Context context) {
        // Keeps the application context rather than the caller's, so the holder does not pin an
        // Activity or Service.
        this.context = context.getApplicationContext();
    }

}
