package com.garlemex.deezer360;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's part that Robolectric leaves out, for the program's start and the tests that begin there: Android makes
 * the manifest's content providers as the process starts, and creates an app's service when it is first bound or
 * started, then hands its binder to who binds it and each start to it, on the main thread. Robolectric makes a
 * provider only when it is first asked for, and binds and starts no service ({@link Services} does, given in
 * {@code @Config(shadows = AppHost.Services.class)}).
 */
public final class AppHost {

    private AppHost() {
    }

    /** The manifest's providers made, as the process starts. */
    public static void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            try (ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(provider.authority.split(";")[0])) {
                // made on acquiring
            }
        }
    }

    /** Binds and starts the app's own services as Android does; other apps' services stay Robolectric's. */
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class Services extends ShadowContextImpl {

        private static final Map<String, Service> CREATED = new HashMap<>();
        private static int startId;

        @Implementation
        @Override
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            ComponentName name = own(intent);
            if (name == null) {
                return super.bindService(intent, connection, flags);
            }
            new Handler(Looper.getMainLooper()).post(() -> connection.onServiceConnected(name, service(name).onBind(intent)));
            return true;
        }

        @Implementation
        @Override
        protected ComponentName startService(Intent intent) {
            ComponentName name = own(intent);
            if (name == null) {
                return super.startService(intent);
            }
            new Handler(Looper.getMainLooper()).post(() -> service(name).onStartCommand(intent, 0, ++startId));
            return name;
        }

        @Implementation
        @Override
        protected ComponentName startForegroundService(Intent intent) {
            return startService(intent);
        }

        private static ComponentName own(Intent intent) {
            Context app = RuntimeEnvironment.getApplication();
            ComponentName name = intent.getComponent();
            if (name == null) {
                ResolveInfo found = app.getPackageManager().resolveService(intent, 0);
                name = found == null ? null : new ComponentName(found.serviceInfo.packageName, found.serviceInfo.name);
            }
            return name != null && app.getPackageName().equals(name.getPackageName()) ? name : null;
        }

        private static Service service(ComponentName name) {
            return CREATED.computeIfAbsent(name.getClassName(), type -> {
                try {
                    return Robolectric.buildService(Class.forName(type).asSubclass(Service.class)).create().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }
}
