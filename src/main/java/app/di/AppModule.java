/*
 * Builds the playback and logging objects for Dagger, where each new... method turns its injected
 * collaborators into one new object. Every method that takes arguments null-checks them in
 * parameter order and throws a NullPointerException naming the first missing one. For logging, the
 * LogSender from newBatchLogHandler feeds newLogsHelper, and the resulting PlaybackTracker feeds
 * newPlayerController. For messaging, the binder from newServiceBinderFactory and the
 * MessengerFactory feed newJukeboxServiceMessenger, whose client also goes to newPlayerController.
 */
package app.di;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.api.url.ApiService;
import app.auth2.AuthController;
import app.data.repository.RequestRunner;
import app.deeplink.NoOpLogger;
import app.deeplink.OptimizeFlag;
import app.deeplink.TimestampLogger;
import app.json.mapping.AppContextHolder;
import app.jukebox.MainHandlerProvider;
import app.jukebox.PlaybackFlags2;
import c.c.a.j.download.TrackParcelable;
import app.jukebox.messaging.ContextServiceBinder;
import app.jukebox.messaging.MessengerClient;
import app.jukebox.messaging.MessengerFactory;
import app.log.sender.LogFileStore;
import app.log.sender.LogSender;
import app.logging2.TrackSource;
import app.network.NetworkMonitor;
import app.player.controller.PlayerController2;
import app.playback.provider.PlaybackStore;
import app.playback.provider.QueueUris;
import app.playback.status.ConfigHandler;
import app.playback.status.DeviceInfoHolder;
import app.playback.status.PlaybackTracker;
import app.prefs.AppPreferences;
import app.prefs.CacheConfig;
import app.timing.Clock;
import app.user.PreferenceStore;

import com.garlemex.core.jukebox.messaging.OreoServiceBinder;

import common.di.RealtimeToggle;

import kotlin.jvm.internal.Intrinsics;

public final class AppModule {
    /**
     * Key string handed to every LogFileStore this module creates, together with bufferSize.
     */
    public final String deviceKey;
    /**
     * Size handed to LogFileStore alongside deviceKey.
     */
    public final int bufferSize;

    /**
     * Both log-file settings are fixed once, so every LogSender built by one module instance uses
     * the same key and the size 32768 (2^15).
     */
    public AppModule() {
        deviceKey = "YOUR_LOG_KEY_HEX";
        bufferSize = 32768;
    }

    public final MessengerFactory newMessengerFactory() {
        return new MessengerFactory();
    }

    public final MainHandlerProvider newPlayerControllerExecutorFactory() {
        // The flag and the task name are fixed here, and every call yields a separate
        // MainHandlerProvider.
        return new MainHandlerProvider(true, "PlayerControllerTasks");
    }

    public final TrackParcelable newTrackUrlFactory() {
        // TrackSource is the concrete type behind the TrackParcelable that newPlayerController
        // accepts as its trackParcelable argument.
        return new TrackSource();
    }

    public final MessengerClient newJukeboxServiceMessenger(Context context, MessengerFactory messengerFactory, MessengerClient.ServiceBinder serviceBinder) {
        // With several nulls, only the first in parameter order is reported. The throw null after
        // each check is never reached, because throwJavaNpe always throws.
        if (context == null) {
            Intrinsics.throwJavaNpe("context");
            throw null;
        } else if (messengerFactory == null) {
            Intrinsics.throwJavaNpe("messengerFactory");
            throw null;
        } else if (serviceBinder != null) {
            return new MessengerClient(context, messengerFactory, serviceBinder);
        } else {
            Intrinsics.throwJavaNpe("serviceBinder");
            throw null;
        }
    }

    public final MessengerClient.ServiceBinder newServiceBinderFactory(Context context) {
        if (context == null) {
            Intrinsics.throwJavaNpe("context");
            throw null;
        }
        // Both binder variants receive the same flags object, built with both values true.
        PlaybackFlags2 playbackFlags2 = new PlaybackFlags2(true, true);
        // The process-wide lifecycle owner is fetched on every call, though only the API 26+
        // branch passes its lifecycle on.
        androidx.lifecycle.LifecycleOwner lifecycleOwner = androidx.lifecycle.ProcessLifecycleOwner.get();
        MessengerClient.ServiceBinder contextServiceBinder;
        // API level 26 and above get an OreoServiceBinder tied to the process lifecycle. For
        // example, a device on API 25 gets a plain ContextServiceBinder instead.
        if (Build.VERSION.SDK_INT >= 26) {
            contextServiceBinder = new OreoServiceBinder(context, playbackFlags2, lifecycleOwner.getLifecycle());
        } else {
            contextServiceBinder = new ContextServiceBinder(context, playbackFlags2);
        }
        Intrinsics.checkExpressionValueIsNotNull(contextServiceBinder, "ServiceBinderFactory(con\u2026te(Build.VERSION.SDK_INT)");
        return contextServiceBinder;
    }

    public final PlayerController2 newPlayerController(Context context, MessengerClient messengerClient, MainHandlerProvider mainHandlerProvider, PlaybackStore playbackStore, TrackParcelable trackParcelable, Clock cacheStore, PlaybackTracker playbackTracker, OptimizeFlag optimizeFlag) {
        if (context == null) {
            Intrinsics.throwJavaNpe("context");
            throw null;
        } else if (messengerClient == null) {
            // The exception message uses a different name than the Java parameter. A null
            // messengerClient is reported as jukeboxServiceMessenger, and the later checks
            // likewise report queueHelper, trackURLFactory, serverTimeProvider, logsHelper and
            // loggerFactory.
            Intrinsics.throwJavaNpe("jukeboxServiceMessenger");
            throw null;
        } else if (mainHandlerProvider == null) {
            Intrinsics.throwJavaNpe("playerControllerExecutorFactory");
            throw null;
        } else if (playbackStore == null) {
            Intrinsics.throwJavaNpe("queueHelper");
            throw null;
        } else if (trackParcelable == null) {
            Intrinsics.throwJavaNpe("trackURLFactory");
            throw null;
        } else if (cacheStore == null) {
            Intrinsics.throwJavaNpe("serverTimeProvider");
            throw null;
        } else if (playbackTracker == null) {
            Intrinsics.throwJavaNpe("logsHelper");
            throw null;
        } else if (optimizeFlag != null) {
            // optimizeFlag.enabled picks the logger: true gives a TimestampLogger built with 2,
            // and false gives a NoOpLogger. A fresh logger is made for each controller.
            return new PlayerController2(context, messengerClient, mainHandlerProvider, playbackStore, trackParcelable, cacheStore, playbackTracker, optimizeFlag.enabled ? new TimestampLogger(2L) : new NoOpLogger());
        } else {
            Intrinsics.throwJavaNpe("loggerFactory");
            throw null;
        }
    }

    public final PlaybackStore newQueueHelper(Context context) {
        if (context != null) {
            // The store reads through the context's ContentResolver and pairs it with a QueueUris
            // built from the same context. Each call returns a new store.
            ContentResolver contentResolver = context.getContentResolver();
            PlaybackStore playbackStore = new PlaybackStore(contentResolver, new QueueUris(context));
            return playbackStore;
        }
        Intrinsics.throwJavaNpe("context");
        throw null;
    }

    /**
     * Builds the log upload path: a ConfigHandler wired to the ApiService, network monitor,
     * request runner and clock, plus a LogFileStore for the files, joined into one LogSender.
     */
    public final LogSender newBatchLogHandler(Context context, ApiService apiService, AuthController authController, AppContextHolder appContextHolder, RequestRunner requestRunner, NetworkMonitor networkMonitor, Clock cacheStore) {
        if (context == null) {
            Intrinsics.throwJavaNpe("appContext");
            throw null;
        } else if (apiService == null) {
            Intrinsics.throwJavaNpe("gatewayApi");
            throw null;
        } else if (authController == null) {
            Intrinsics.throwJavaNpe("authController");
            throw null;
        } else if (appContextHolder == null) {
            Intrinsics.throwJavaNpe("spongeController");
            throw null;
        } else if (requestRunner == null) {
            Intrinsics.throwJavaNpe("spongeObservableProvider");
            throw null;
        } else if (networkMonitor == null) {
            Intrinsics.throwJavaNpe("connectivityHandler");
            throw null;
        } else if (cacheStore != null) {
            // The auth controller reaches ConfigHandler only through the RealtimeToggle that
            // LogSender.canSend reads, wrapping SessionKeyProvider. The shared StringNullGuard
            // instance serves as its storage.
            ConfigHandler configHandler = new ConfigHandler(apiService, cacheStore, networkMonitor, requestRunner, new RealtimeToggle(new SessionKeyProvider(authController)), appContextHolder.dataManager, StringNullGuard.INSTANCE);
            // Each call creates a new LogFileStore from this module's deviceKey and bufferSize.
            // The LogSender's third argument is always true.
            LogFileStore logFileStore = new LogFileStore(context, this.deviceKey, this.bufferSize);
            return new LogSender(logFileStore, configHandler, true);
        } else {
            Intrinsics.throwJavaNpe("serverTimeProvider");
            throw null;
        }
    }

    public final PlaybackTracker newLogsHelper(Context context, Clock cacheStore, NetworkMonitor networkMonitor, LogSender logSender, PreferenceStore preferenceStore) {
        if (context == null) {
            Intrinsics.throwJavaNpe("appContext");
            throw null;
        } else if (cacheStore == null) {
            Intrinsics.throwJavaNpe("serverTimeProvider");
            throw null;
        } else if (networkMonitor == null) {
            Intrinsics.throwJavaNpe("connectivityHandler");
            throw null;
        } else if (logSender == null) {
            Intrinsics.throwJavaNpe("batchLogHandler");
            throw null;
        } else if (preferenceStore != null) {
            // BatchLogHelper only holds the network monitor and clock it is given, which the
            // tracker receives as a PlaybackLogEvent.Connectivity.
            BatchLogHelper batchLogHelper = new BatchLogHelper(networkMonitor, cacheStore);
            // A Handler on the main looper makes anything the tracker posts through it run on the
            // main thread, whichever thread calls this method.
            Handler handler = new Handler(Looper.getMainLooper());
            // The fixed collaborators shape the tracker. LinkedDevicesSource reports no linked
            // devices, TrackFilter answers false for every input, and TrackEventListener only
            // rejects a null track.
            PlaybackTracker playbackTracker = new PlaybackTracker(logSender, batchLogHelper, handler, preferenceStore, "30", new CacheConfig(new AppPreferences(context), cacheStore), context, networkMonitor, new DeviceInfoHolder(context), new LinkedDevicesSource(), new TrackFilter(), new TrackEventListener());
            return playbackTracker;
        } else {
            Intrinsics.throwJavaNpe("userProvider");
            throw null;
        }
    }
}
