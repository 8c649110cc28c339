package com.garlemex.deezer360;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.auth.ApiSession;
import app.jukebox.track.TrackInfo;
import app.jukebox.track.TrackInfoImpl;
import app.music.client.di.DaggerAppComponent;
import app.player.controller.PlayerController2;
import app.track.Track;
import app.auth.SessionState;
import app.auth.gateway.GatewayLicenseJsonConfig;
import app.auth2.PreferencesStore;
import app.license.LicenseDefaults;
import auth.session.SessionStore;
import com.garlemex.core.auth.UserSession;
import com.garlemex.core.auth.license.License;
import com.garlemex.core.jukebox.JukeboxService;
import com.garlemex.deezer360.app.SonyApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The host's part that Robolectric leaves out, for the program's start and the tests that begin there: Android makes
 * the manifest's content providers as the process starts, and creates an app's service when it is first bound or
 * started, then hands its binder to who binds it and each start to it, on the main thread. Robolectric makes a
 * provider only when it is first asked for, binds and starts no service ({@link Services} does), lists no
 * installed package's providers ({@link Providers} does), and knows the storage state of no folder but those a test
 * names, where Android reports the app's own folders in an unknown state ({@link Storage}); the three are given in
 * {@code @Config(shadows = {AppHost.Services.class, AppHost.Providers.class, AppHost.Storage.class})}.
 */
public final class AppHost {

    private AppHost() {
    }

    /**
     * The manifest's permissions granted, as Android grants them at install (all of them are normal ones; Robolectric
     * grants none).
     */
    public static void install() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(
                app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** The app installed ({@link #install()}) and the manifest's providers made, as the process starts. */
    public static void start() throws Exception {
        install();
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

    /** Behind sign-in (the stub's user 8001), the navigation screen as the splash opens it. */
    public static com.garlemex.deezer360.navigation.NavigationActivity openNavigation() throws Exception {
        stubs.StubServer.start();
        start();
        storeSession();
        return Robolectric.buildActivity(com.garlemex.deezer360.navigation.NavigationActivity.class,
                com.garlemex.deezer360.navigation.NavigationActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /**
     * Behind sign-in (the stub's user 8001), the navigation screen as it comes back (no tab chosen yet: the catalogue
     * stays closed), turned to the collection tab.
     */
    public static com.garlemex.deezer360.navigation.NavigationActivity openCollection() throws Exception {
        stubs.StubServer.start();
        start();
        storeSession();
        com.garlemex.deezer360.navigation.NavigationActivity screen = Robolectric.buildActivity(
                com.garlemex.deezer360.navigation.NavigationActivity.class).setup(new android.os.Bundle()).get();
        screen.findViewById(R.id.navigation_collections).performClick();
        return screen;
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

    /** The launcher activity, started as Android starts it, with its first screen shown. */
    public static androidx.fragment.app.FragmentActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        android.content.Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (androidx.fragment.app.FragmentActivity) Robolectric.buildActivity(com.garlemex.deezer360.login.StartupActivity.class, launcher).setup().get();
    }

    /** The fragment that the screen's navigation host shows. */
    public static androidx.fragment.app.Fragment shown(androidx.fragment.app.FragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.navHostFragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The shown view whose text is the given one, as a person sees it, or null. */
    public static android.widget.TextView shownText(android.view.View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return (android.widget.TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.TextView found = shownText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
            track.filesize64 = track.filesize128 = track.filesize320 = track.filesizeFlac = 1_000_000L;
            tracks.add(track);
        }
        navigation.playTracks(null, tracks, new app.media.item.AlbumItem("302", null, null, "Album", "Artist", false, true), true);
        settle(navigation.playerController);
    }

    /** The fragment left and come back to, as when another screen covers it and goes: stopped, its view let go, then started again. */
    public static void leaveAndReturn(androidx.fragment.app.Fragment fragment) {
        fragment.getParentFragmentManager().beginTransaction().setMaxLifecycle(fragment, androidx.lifecycle.Lifecycle.State.CREATED).commitNow();
        fragment.getParentFragmentManager().beginTransaction().setMaxLifecycle(fragment, androidx.lifecycle.Lifecycle.State.RESUMED).commitNow();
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
        private static final Map<ServiceConnection, Intent> BOUND = new HashMap<>();
        private static int startId;

        @Implementation
        @Override
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            ComponentName name = own(intent);
            if (name == null) {
                return super.bindService(intent, connection, flags);
            }
            BOUND.put(connection, intent);
            new Handler(Looper.getMainLooper()).post(() -> connection.onServiceConnected(name, service(name).onBind(intent)));
            return true;
        }

        /** Tells the service once its last client has gone (onUnbind), and nothing to the connection, as Android does. */
        @Implementation
        @Override
        protected void unbindService(ServiceConnection connection) {
            Intent intent = BOUND.remove(connection);
            if (intent == null) {
                super.unbindService(connection);
                return;
            }
            ComponentName name = own(intent);
            if (BOUND.values().stream().noneMatch(other -> name.equals(own(other)))) {
                new Handler(Looper.getMainLooper()).post(() -> service(name).onUnbind(intent));
            }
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

        /** Kept before it is created: creating it runs the main looper, where it or another service may be bound. */
        private static Service service(ComponentName name) {
            Service service = CREATED.get(name.getClassName());
            if (service == null) {
                try {
                    ServiceController<? extends Service> controller = Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(Service.class));
                    service = controller.get();
                    CREATED.put(name.getClassName(), service);
                    controller.create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            return service;
        }
    }

    /** Lists the installed packages' content providers, as Android's package manager does (Robolectric's lists none). */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class Providers extends ShadowApplicationPackageManager {

        @Implementation
        @Override
        protected List<ProviderInfo> queryContentProviders(String processName, int uid, int flags) {
            List<ProviderInfo> found = new ArrayList<>();
            for (PackageInfo installed : getInstalledPackages(PackageManager.GET_PROVIDERS)) {
                if (installed.providers != null) {
                    Collections.addAll(found, installed.providers);
                }
            }
            return found;
        }
    }

    /** The storage state of a folder: the one a test set, else unknown, as Android reports it for the app's own folders. */
    @Implements(Environment.class)
    public static class Storage extends ShadowEnvironment {

        @Implementation
        protected static String getStorageState(File path) {
            String state = ShadowEnvironment.getStorageState(path);
            return state != null ? state : Environment.MEDIA_UNKNOWN;
        }
    }

    /** Taps the shown view whose text is the given one as a person would: the clickable view that holds that text. */
    public static void tap(android.app.Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    /** The same in a window of its own (a dialog's, a sheet's), from its root view. */
    public static void tap(View root, String text) {
        View view = shownText(root, text);
        if (view == null) {
            throw new AssertionError("not on screen: " + text);
        }
        press(view);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Presses a shown view as a touch on it does: the nearest clickable view that holds it takes the click. */
    public static void press(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Whether the screen shows that text, as a person would see it. */
    public static boolean shows(android.app.Activity screen, String text) {
        return shownText(screen.getWindow().getDecorView(), text) != null;
    }

    /** The app's service of that class, once {@link Services} has made it (else null). */
    public static <T extends Service> T service(Class<T> type) {
        return type.cast(Services.CREATED.get(type.getName()));
    }

    /**
     * With a session stored: one track of the stub's streaming host handed to the app's player controller, as a
     * screen hands it; gives the playback service (up once the controller has bound it).
     */
    public static JukeboxService playStubTrack(String id) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayerController2 controller = ((DaggerAppComponent) ((SonyApp) app).getAppComponent()).playerControllerProvider.get();
        controller.start();
        Track track = new Track("2", id, "http://e-cdn-proxy-9.streaming.example/mobile/1/track-" + id);
        track.highQuality = true; // readable, as TrackContent marks a track the queue takes
        TrackInfo context = new TrackInfoImpl.Builder(TrackInfo.ListenContext.album_page, "300")
                .setListenType(TrackInfo.ListenType.MOD).setContainer(TrackInfo.ContainerType.Album, "300").build();
        controller.replaceQueue(track, new ArrayList<>(List.of(track)), context, true);
        return await(() -> service(JukeboxService.class));
    }

    /**
     * Runs the main looper and the clock on, 50 ms a step, letting the app's threads work, until the condition gives a
     * value (not false), for up to 400 steps.
     */
    public static <T> T await(Supplier<T> condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not reached");
    }

    /**
     * Robolectric's audio track plays at once all it is given, so a track would end as it starts; with this one in
     * the test's shadows, the head stays at the start of what is written, as a track that plays on until paused.
     */
    @Implements(android.media.AudioTrack.class)
    public static class HeldAudio extends org.robolectric.shadows.ShadowAudioTrack {
        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            return 0;
        }
    }

    /**
     * Hands the metadata a media session is given on to the controllers of its token, as Android's session service
     * does (Robolectric's controllers give only what a test sets); with {@link Controllers} in the test's shadows.
     */
    @Implements(android.media.session.MediaSession.class)
    public static class Sessions extends org.robolectric.shadows.ShadowMediaSession {
        @org.robolectric.annotation.RealObject
        private android.media.session.MediaSession session;

        @Implementation
        protected void setMetadata(android.media.MediaMetadata metadata) {
            org.robolectric.util.reflector.Reflector.reflector(SessionReflector.class, session).setMetadata(metadata);
            Controllers.publish(session.getSessionToken(), metadata);
        }

        @Implementation
        protected void setCallback(android.media.session.MediaSession.Callback callback, Handler handler) {
            org.robolectric.util.reflector.Reflector.reflector(SessionReflector.class, session).setCallback(callback, handler);
            synchronized (CALLBACKS) {
                CALLBACKS.put(session.getSessionToken(), new Handler(handler != null ? handler.getLooper() : Looper.getMainLooper()));
                CALLBACKS_OF.put(session.getSessionToken(), callback);
            }
        }

        private static final Map<android.media.session.MediaSession.Token, Handler> CALLBACKS = new HashMap<>();
        private static final Map<android.media.session.MediaSession.Token, android.media.session.MediaSession.Callback> CALLBACKS_OF = new HashMap<>();

        /** A controller's command, handed to the session's callback on the session's thread. */
        static void dispatch(android.media.session.MediaSession.Token token, java.util.function.Consumer<android.media.session.MediaSession.Callback> command) {
            synchronized (CALLBACKS) {
                android.media.session.MediaSession.Callback callback = CALLBACKS_OF.get(token);
                if (callback != null) {
                    CALLBACKS.get(token).post(() -> command.accept(callback));
                }
            }
        }

        @org.robolectric.util.reflector.ForType(android.media.session.MediaSession.class)
        interface SessionReflector {
            @org.robolectric.util.reflector.Direct
            void setMetadata(android.media.MediaMetadata metadata);

            @org.robolectric.util.reflector.Direct
            void setCallback(android.media.session.MediaSession.Callback callback, Handler handler);
        }
    }

    /** A controller's transport controls, handed to its session's callback as Android's session service does. */
    @Implements(android.media.session.MediaController.TransportControls.class)
    public static class Transport {
        @org.robolectric.annotation.RealObject
        private android.media.session.MediaController.TransportControls controls;

        private void dispatch(java.util.function.Consumer<android.media.session.MediaSession.Callback> command) {
            android.media.session.MediaController controller = org.robolectric.util.ReflectionHelpers.getField(controls, "this$0");
            Sessions.dispatch(controller.getSessionToken(), command);
        }

        @Implementation
        protected void play() {
            dispatch(android.media.session.MediaSession.Callback::onPlay);
        }

        @Implementation
        protected void pause() {
            dispatch(android.media.session.MediaSession.Callback::onPause);
        }

        @Implementation
        protected void skipToNext() {
            dispatch(android.media.session.MediaSession.Callback::onSkipToNext);
        }

        @Implementation
        protected void skipToPrevious() {
            dispatch(android.media.session.MediaSession.Callback::onSkipToPrevious);
        }
    }

    /** The controllers of a session, given the metadata it last published and told of each change. */
    @Implements(android.media.session.MediaController.class)
    public static class Controllers extends org.robolectric.shadows.ShadowMediaController {
        private static final Map<android.media.session.MediaSession.Token, android.media.MediaMetadata> PUBLISHED = new HashMap<>();
        private static final List<Controllers> MADE = new java.util.concurrent.CopyOnWriteArrayList<>();
        private android.media.session.MediaSession.Token token;

        @Implementation
        @Override
        protected void __constructor__(Context context, android.media.session.MediaSession.Token token) {
            super.__constructor__(context, token);
            this.token = token;
            synchronized (PUBLISHED) {
                setMetadata(PUBLISHED.get(token));
            }
            MADE.add(this);
        }

        static void publish(android.media.session.MediaSession.Token token, android.media.MediaMetadata metadata) {
            synchronized (PUBLISHED) {
                PUBLISHED.put(token, metadata);
            }
            for (Controllers controller : MADE) {
                if (token.equals(controller.token)) {
                    controller.setMetadata(metadata);
                    controller.executeOnMetadataChanged(metadata);
                }
            }
        }
    }
}
