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

import app.auth.ApiSession;
import app.auth.SessionState;
import app.auth.gateway.GatewayLicenseJsonConfig;
import app.license.LicenseDefaults;
import auth.session.SessionStore;
import com.garlemex.core.auth.UserSession;
import com.garlemex.core.auth.license.License;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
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

    /**
     * A session of the stub server's user 8001 (stubs/data/users.json) whose licence runs for an hour, stored where
     * sign-in stores it: what lies behind the licence check begins here, in test code only.
     */
    public static void storeSession() {
        Application app = RuntimeEnvironment.getApplication();
        License license = new License(System.currentTimeMillis(), System.currentTimeMillis() + 3_600_000L, 0L,
                new LicenseDefaults(1, new GatewayLicenseJsonConfig(false)).buildLicenseOptions(), 1);
        SessionStore.getInstance(app).saveSession(new ApiSession("token", "stub-session-8001", SessionState.VALID,
                new UserSession("8001", "arl-8001", license)));
    }

    /**
     * Plays an album of the given track ids from the navigation screen, as its album page does once the gateway
     * gave the tracks (sizes set, as the gateway's track lists have them), and lets the player client, its queue and
     * the player service answer.
     */
    public static void playAlbum(com.garlemex.deezer360.navigation.NavigationActivity navigation, String... ids) throws InterruptedException {
        java.util.List<app.data.model.Searchable> tracks = new java.util.ArrayList<>();
        for (String id : ids) {
            app.data.model.Track track = new app.data.model.Track();
            track.id = id;
            track.title = "Track " + id;
            track.favourite = true;
            track.filesize64 = track.filesize128 = track.filesize320 = track.filesizeFlac = 1_000_000L;
            tracks.add(track);
        }
        navigation.playTracks(null, tracks, new app.media.item.AlbumItem("302", null, null, "Album", "Artist", false, true), true);
        settle(navigation.playerController);
    }

    /** The player client edits its queue on a thread of its own; its answers, the service's and the sheet's come on the main thread. */
    public static void settle(app.player.controller.PlayerController2 controller) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            org.robolectric.Shadows.shadowOf(controller.backgroundHandler.getLooper()).idle();
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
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
            // Kept before its onCreate runs: creating a service idles the main looper, where a bind or start
            // waiting for another (or the same) service asks for it meanwhile.
            Service service = CREATED.get(name.getClassName());
            if (service == null) {
                try {
                    ServiceController<? extends Service> made = Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(Service.class));
                    CREATED.put(name.getClassName(), made.get());
                    service = made.create().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            return service;
        }
    }
}
