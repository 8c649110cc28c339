/*
 * Builds one shared OkHttpClient when the class loads, with a 10-second connect timeout, a
 * 5-second read timeout and no response cache, exposed as the static client field.
 */
package app.auth.network;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public final class HttpClients {
    public static final OkHttpClient client;

    static {
        new HttpClients();
        OkHttpClient build = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).cache((Cache) null).build();
        if (build == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        client = build;
    }
}
