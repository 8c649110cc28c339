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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.auth.ApiSession;
import app.auth.SessionState;
import app.auth.gateway.GatewayLicenseJsonConfig;
import app.auth2.PreferencesStore;
import app.license.LicenseDefaults;
import auth.session.SessionStore;
import com.garlemex.core.auth.UserSession;
import com.garlemex.core.auth.license.License;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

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
        // the user's fields that sign-in keeps (AuthResultMapper): name and loved-tracks playlist of stubs/data/users.json
        new PreferencesStore(app).saveUserAuthData(new PreferencesStore.UserAuthData("Listener One", null, null, "3901", null, null, null));
    }

    /** Runs the main looper until the condition holds (the app's requests answer from other threads), at most 10 s. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The texts that the shown views under root show, as a person reads them. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root.isShown() && root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The shown view under root that shows the text, or null. */
    public static View withText(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text as a person does: the view that shows it, or the nearest one around it that takes taps. */
    public static void tap(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on the screen: " + texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Asks the gateway (the stub) for the method as user 8001's session, as the app does, and gives its JSON reply. */
    public static String gateway(String method, String params) throws IOException {
        HttpURLConnection call = (HttpURLConnection) new URL("https://api.gateway.example/1.0/gateway.php?input=3&output=3&sid=stub-session-8001&method=" + method).openConnection();
        call.setDoOutput(true);
        try (OutputStream out = call.getOutputStream()) {
            out.write(params.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = call.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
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
            // not computeIfAbsent: creating a service runs the main looper, where another of the app's services may be bound
            Service service = CREATED.get(name.getClassName());
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(Service.class)).create().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                CREATED.put(name.getClassName(), service);
            }
            return service;
        }
    }
}
