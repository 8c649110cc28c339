/*
 * Installs the shared ApiGateway once its six collaborators are supplied, and hands out that
 * gateway as the ApiService.
 */
package app.api.url;

import android.content.Context;

import app.user.PreferenceStore;
import app.timing.Clock;

import kotlin.jvm.internal.Intrinsics;

public final class ApiFacade {

    /**
     * Returns the same ApiGateway singleton on every call, whether or not initialize has run.
     */
    public static final ApiService getApiService() {
        return ApiGateway.INSTANCE;
    }

    /**
     * Synchronized on the class, so concurrent calls install one after another. Each null argument
     * is rejected with a NullPointerException before install runs, and the throw null lines only
     * close the branch for the compiler.
     */
    public synchronized static final void initialize(Context appContext, DeviceParams appParamsProvider, SidProvider sidProvider, PreferenceStore currentUserProvider, Clock serverTimeProvider, UserKeyDecryptionProvider userKeyProvider) {
        if(appContext==null) {
            Intrinsics.throwJavaNpe("appContext");
            throw null;
        }
        if(appParamsProvider==null) {
            Intrinsics.throwJavaNpe("appParamsProvider");
            throw null;
        }
        if(sidProvider==null) {
            Intrinsics.throwJavaNpe("sidProvider");
            throw null;
        }
        if(currentUserProvider==null) {
            Intrinsics.throwJavaNpe("currentUserProvider");
            throw null;
        }
        if(serverTimeProvider==null) {
            Intrinsics.throwJavaNpe("serverTimeProvider");
            throw null;
        }
        if(userKeyProvider==null) {
            Intrinsics.throwJavaNpe("authTokenProvider");
            throw null;
        }
        // install gets the application-wide context from getApplicationContext, not appContext
        // itself.
        ApiGateway.INSTANCE.install(appContext.getApplicationContext(), appParamsProvider, sidProvider, currentUserProvider, serverTimeProvider, userKeyProvider);
    }

    static {
        new ApiFacade();
    }
}
