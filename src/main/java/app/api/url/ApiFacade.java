package app.api.url;

import android.content.Context;

import app.PreferenceStore;
import app.timing.CacheStore;

import h.c.b.i_2;

public final class ApiFacade {

    public static final ApiService getApiService() {
        return ApiGateway.INSTANCE;
    }

    /**
     * Synchronized, so concurrent calls install one after another. Every argument must be
     * non-null. The application context of appContext is installed, not appContext itself.
     */
    public synchronized static final void initialize(Context appContext, DeviceParams appParamsProvider, SidProvider sidProvider, PreferenceStore currentUserProvider, CacheStore serverTimeProvider, UserKeyDecryptionProvider userKeyProvider) {
        if(appContext==null) {
            // If i_2.a returns, the following throw null raises a NullPointerException.
            i_2.a("appContext");
            throw null;
        }
        if(appParamsProvider==null) {
            i_2.a("appParamsProvider");
            throw null;
        }
        if(sidProvider==null) {
            i_2.a("sidProvider");
            throw null;
        }
        if(currentUserProvider==null) {
            i_2.a("currentUserProvider");
            throw null;
        }
        if(serverTimeProvider==null) {
            i_2.a("serverTimeProvider");
            throw null;
        }
        if(userKeyProvider==null) {
            // The name reported here is authTokenProvider, not userKeyProvider.
            i_2.a("authTokenProvider");
            throw null;
        }
        ApiGateway.INSTANCE.install(appContext.getApplicationContext(), appParamsProvider, sidProvider, currentUserProvider, serverTimeProvider, userKeyProvider);
    }

    static {
        new ApiFacade();
    }
}
