/*
 * Runs playback as a bound Android service and reports what happens to bound clients as Messenger
 * messages. Clients bind to get a Messenger for messageHandler, which runs on a background
 * HandlerThread; media-session callbacks, pause and stop runnables, metadata tasks and delayed
 * timer tasks are all posted to that same handler, so they run one after another. Track choice and
 * queue moves go through the RoutingPlayer controller, while the audio player is built lazily in
 * getPlayer and torn down by releasePlayer. Shared fields such as mediaTime, duration,
 * playbackStateCode and the custom metadata feed updateMetadata and updatePlaybackState. onCreate
 * must run first, because nearly every collaborator is built there, and onDestroy releases them.
 */
package com.garlemex.core.jukebox;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.util.AppHelpers;

import app.imageloader.ImageRequestBuilder;
import app.imageloader.ImageRequestOptions;
import app.async.BackgroundExecutor;
import app.util2.DurationFormat;
import app.time.Duration;
import app.time.MillisDuration;
import app.jukebox.CompatChecker;
import app.jukebox.DrawableRes;
import app.jukebox.ExtraFlags;
import app.jukebox.JukeboxPlaybackListener;
import app.jukebox.JukeboxServiceController;
import app.jukebox.JukeboxSessionService;
import app.jukebox.MediaItemBase;
import app.jukebox.MediaSessionCallback;
import app.jukebox.MetadataChangedTask;
import app.jukebox.PlayStateChangedTask;
import app.jukebox.PlaybackErrorHandler;
import app.jukebox.PlaybackFlags;
import app.jukebox.PreferencesStore;
import app.jukebox.ServiceAdapter;
import app.jukebox.ServiceListenerAdapter;
import app.jukebox.ServiceMessageHandler;
import app.jukebox.ServicePauseRunnable;
import app.jukebox.ServicePauseTask;
import app.jukebox.ServiceSessionProvider;
import app.jukebox.ServiceStartTask;
import app.jukebox.ServiceStopHandler;
import app.jukebox.ServiceStopRunnable;
import app.jukebox.ServiceTrackTask;
import app.jukebox.TrackOptions;
import app.image.loader.Loader2;
import app.image.loader.BitmapLoader;
import app.image.loader.GlideLoader;
import app.image.loader.RequestHolder;
import app.player.audio.AudioFocusHelper;
import app.player.audio.PlaybackBroadcaster;
import app.player.audio.TrackLengthChecker;
import c.c.a.j.download.JukeboxCache;
import c.c.a.j.download.JukeboxCallback;
import c.c.a.j.download.TrackParcelable;
import app.player.listener.PlaybackListener;
import jukebox.history.HourlyQuota;
import jukebox.history.PlayableItem;
import jukebox.history.SkipHistoryManager;
import jukebox.history.SkipHistoryState;
import jukebox.history.SkipHistoryStore;
import app.queue.model.ChannelEntity;
import app.jukebox.track.ExtendedTrackData;
import app.jukebox.track.TrackData;
import app.jukebox.track.TrackInfo;

import app.playback.navigation.PlayerCallbacks;
import app.playback.navigation.PlayerController;
import app.playback.navigation.PlayerControls;
import app.playback.navigation.RoutingPlayer;
import app.player.ErrorInfo;
import app.player.MediaPlayer;
import app.player.MediaPlayerListener;
import app.player.PlaybackOptions;
import app.player.PlayerFactory;
import app.playback.provider.PlaybackStore;
import app.playback.provider.QueueObserver;
import app.playback.provider.QueueUris;
import app.queue.model.QueueTrackEntity;
import app.audio.receiver.AudioBecomingNoisyReceiver;
import app.remote.message.AlbumRemoteMessage;
import app.remote.message.ContextRemoteMessage;
import app.remote.message.PlaylistRemoteMessage;
import app.remote.message.RemoteAlertMessage;
import app.remote.message.RemoteMessage;
import app.remote.message.RemoteMessageState;
import app.remote.message.RemoteStopMessage;
import app.remote.message.TrackRemoteMessage;
import app.player.session.PlaybackExtension;
import app.player.session.PlaybackStateHolder;
import app.player.session.SessionMetadataUpdater;
import app.playback.state.PlaybackStateBuilder;
import c.c.a.j.timing.Stopwatch;
import app.widget.JukeboxWidgetProvider;
import app.notify.inject.PlayerContext;
import app.notify.media.MediaNotificationManager;
import app.notify.media.NotificationInjector;
import app.notify.media.NotificationModule;
import app.widget.player.PlayerWidget;
import app.widget.player.PlayerWidgetController;
import app.widget.player.RemoteViewsFactory;

import com.crashlytics.android.Crashlytics;
import com.garlemex.core.jukebox.receivers.JukeboxMediaButtonReceiver;
import com.garlemex.core.legacy.cache.download.statistics.CacheMediaInformation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class JukeboxService extends Service implements MediaSessionCallback.PlaybackController, PlaybackErrorHandler.PlaybackListener, JukeboxCache.MetadataCallback {

    public static final String TAG = "JukeboxService";
    // Below this playback position, "previous" skips back instead of restarting the track
    public static final long RESTART_THRESHOLD_MS = TimeUnit.SECONDS.toMillis(5L);
    /**
     * Clients added through addMessenger; sendMessage sends each outgoing event to every entry in
     * turn.
     */
    public final List<Messenger> messengers = new ArrayList<>();
    public final PlaybackErrorHandler errorHandler = new PlaybackErrorHandler();
    /**
     * onDestroy sets ready to true, and deliverPlaybackState then stops publishing; the same
     * object is also handed to the metadata updater.
     */
    public final PlaybackFlags flags = new PlaybackFlags();
    public final CompatChecker compatChecker = new CompatChecker();
    /**
     * Loaded from every start intent but read only when getPlayer builds a player, so a changed
     * flag affects only the next player that gets created.
     */
    public final ExtraFlags extraFlags = new ExtraFlags();
    public final JukeboxCallback jukeboxCallback = new ServiceAdapter(this);
    public final MediaPlayerListener playerListener = new JukeboxPlaybackListener(this);
    public final PlayerCallbacks playerCallbacks = new JukeboxServiceController(this);
    public final AudioFocusHelper.FocusListener focusListener = new ServiceStopHandler(this);
    public final BroadcastReceiver noisyReceiver = new AudioBecomingNoisyReceiver();
    /**
     * Main-thread handler given to the metadata updater; service work itself runs on
     * messageHandler instead.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final PlayerContext playerContext = new JukeboxSessionService(this, this);
    /**
     * Background thread whose looper drives messageHandler, so posted tasks and session callbacks
     * run off the main thread and in posting order.
     */
    public HandlerThread handlerThread;
    /**
     * Last audio session id sent to clients; it starts at 0, and notifyAudioSessionChanged sends
     * only when the player reports a different id.
     */
    public int audioSessionId;
    /**
     * The four custom metadata fields are set together by setCustomMetadata, cleared together by
     * clearCustomMetadata, and copied into the metadata updater by updateMetadata.
     */
    public String customTitle;
    public String customAlbum;
    public String customArtist;
    public String coverUrl;
    public boolean hasCustomMetadata;
    /**
     * Playback position in milliseconds: onSkipPrevious compares it with RESTART_THRESHOLD_MS, and
     * bookmarks, track-end messages and session state all read it.
     */
    public long mediaTime;
    public long duration;
    /**
     * A zero length makes isSleepTimerEnabled return false; setSleepTimer replaces it and hands it
     * to the player.
     */
    public Duration sleepTimer = new MillisDuration(0L);
    /**
     * A placeholder until onCreate swaps in the RoutingPlayer, so calls made earlier reach a no-op
     * controller and not null.
     */
    public PlayerController controller = new RoutingPlayer.NoOpPlayer();
    /**
     * Volatile so the unlocked first check in getPlayer sees a fully built player; releasePlayer
     * sets it back to null.
     */
    public volatile MediaPlayer player = null;
    /**
     * Holds the isSleepTimerEnabled result from when the current player was built, so
     * setSleepTimer can tell whether that player must be rebuilt.
     */
    public boolean playerTimed;
    public long bufferPosition;
    public boolean offlineMode;
    public PlaybackBroadcaster broadcaster;
    public TrackLengthChecker lengthChecker;
    public SkipHistoryStore skipHistory;
    /**
     * Single worker thread behind the skip history's BackgroundExecutor, so skip-history jobs run
     * one at a time; it is shut down in onDestroy.
     */
    private ExecutorService skipExecutor;
    public PlaybackStore playbackStore;
    public ServiceMessageHandler messageHandler;
    public Messenger messenger;
    public QueueObserver queueObserver;
    public QueueObserver.QueueListener queueListener;
    public JukeboxCache cache;
    public AudioFocusHelper audioFocus;
    public PlaybackStateHolder stateHolder;
    public MediaNotificationManager notificationManager;
    public PlayerWidgetController widgetController;
    public SessionMetadataUpdater metadataUpdater;
    public MediaSessionCompat mediaSession;
    public MediaSessionCompat.Token sessionToken;
    public MediaSessionCallback sessionCallback;
    /**
     * Created on demand by getStopwatch; stopPlayback treats null as "no timer was ever started"
     * and skips the cancel.
     */
    public Stopwatch stopwatch;
    /**
     * Delayed ServiceStartTask kept so scheduleTask can replace a pending run and cancelSleepTimer
     * can remove it.
     */
    public Runnable delayedTask;
    /**
     * Last state passed to onTrackChanged, reused whenever metadata, remote messages or session
     * state are published again.
     */
    public int playbackStateCode;

    /**
     * Optional hook that requestMoreTracks asks for a reason code before it falls back to its own
     * buffering check.
     */
    public PlaybackListener playbackListener;

    /**
     * Copies the parent intent, including its action and extras, and only changes the target
     * component, so onStartCommand still sees the original action.
     */
    public static Intent createServiceIntent(Context context, Intent parent) {
        Intent intent = new Intent(parent);
        intent.setClass(context, JukeboxService.class);
        return intent;
    }

    /**
     * Returns 3 whenever the options ask to start at once, otherwise the caller's fallback; for
     * example, fallback 2 with startInstantly false gives 2.
     */
    public static int resolveMode(PlaybackOptions options, int fallback) {
        return options.startInstantly ? 3 : fallback;
    }

    /**
     * getPlayer may build the player here. Example: stored id 0 and player id 17 store 17 and send
     * "audio_session_id"=17; a second call that still sees 17 sends nothing.
     */
    public static void notifyAudioSessionChanged(JukeboxService service) {
        int newSessionId = service.getPlayer().getAudioSessionId();
        if (newSessionId != service.audioSessionId) {
            service.audioSessionId = newSessionId;
            Bundle data = new Bundle(1);
            data.putInt("audio_session_id", newSessionId);
            Message m = Message.obtain(null, 5);
            m.setData(data);
            service.sendMessage(m, "fireAudioSessionIdChanged : error sending message");
        }
    }

    /**
     * If the holder has a state, it is sent again with its actions rebuilt by the state builder;
     * if not, a full state is built from playbackStateCode. Before onCreate the holder is null and
     * nothing happens.
     */
    public static void syncSessionState(JukeboxService service) {
        PlaybackStateHolder holder = service.stateHolder;
        if (holder != null) {
            PlaybackStateCompat state = holder.getState();
            if (state != null) {
                holder = service.stateHolder;
                if (holder != null) {
                    service.deliverPlaybackState(holder.stateBuilder.withActions(state));
                }
            } else {
                service.updatePlaybackState(service.playbackStateCode);
            }
        }
    }

    /**
     * Sends the stored mediaTime under "media_time"; it does not ask the player for its position.
     */
    public static void sendMediaTime(JukeboxService service) {
        long mediaTime = service.mediaTime;
        Bundle data = new Bundle(1);
        data.putLong("media_time", mediaTime);
        Message m = Message.obtain(null, 206);
        m.setData(data);
        service.sendMessage(m, "fireMediaTimeUpdated : error sending message");
    }

    /**
     * Clears every stopwatch field so no countdown stays active, then re-applies metadata without
     * forcing, so the "Going to sleep in" subtitle built in updateMetadata is recomputed from the
     * reset stopwatch.
     */
    public final void resetPlayback() {
        Stopwatch timer = getStopwatch();
        timer.targetTime = -1L;
        timer.startTime = 0L;
        timer.pauseTime = 0L;
        timer.pausedTotal = 0L;

        // Metadata and the remote message need a current track, but clients always get the new
        // remaining time through notifyMediaTimeUpdated.
        ExtendedTrackData currentTrack = getCurrentTrack();
        if (currentTrack != null) {
            applyMetadata(currentTrack, null, null, false);
            dispatchRemoteMessage(playbackStateCode, currentTrack);
        }

        notifyMediaTimeUpdated();
    }

    @Override
    public void onStop() {
        // Posted instead of run inline so the pause is ordered with other work already queued on
        // the service thread.
        messageHandler.post(new ServicePauseTask(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients reach messageHandler through this binder; the messenger exists only after
        // onCreate has run.
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        handlerThread = new HandlerThread("JukeboxService");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();

        messageHandler = new ServiceMessageHandler(looper, this);
        messenger = new Messenger(messageHandler);

        Context context = getApplicationContext();
        ContentResolver contentResolver = context.getContentResolver();
        // This store is shared by the skip history and the controller; the queue observer below is
        // given its own PlaybackStore instance.
        this.playbackStore = new PlaybackStore(contentResolver, new QueueUris(context));
        audioFocus = new AudioFocusHelper(context, focusListener);
        // The executor has to exist before the skip history manager, which runs its background
        // work on it.
        skipExecutor = Executors.newSingleThreadExecutor();
        skipHistory = new SkipHistoryManager(context, new BackgroundExecutor(skipExecutor),
                new HourlyQuota(), this.playbackStore);
        broadcaster = new PlaybackBroadcaster(getApplicationContext());
        lengthChecker = new TrackLengthChecker(new ServiceSessionProvider(this));
        // Notification icons are fixed here; the notification is brought to the foreground later,
        // by deliverPlaybackState, when playback starts.
        NotificationInjector<PlayerContext> config = new NotificationModule.Builder<>(playerContext, androidx.core.app.NotificationManagerCompat.from(this))
                .setSmallIcon(DrawableRes.notifications_ic_equaliser)
                .setPauseIcon(DrawableRes.player_pause_ext)
                .setStopIcon(DrawableRes.player_stop_ext)
                .setPlayIcon(DrawableRes.player_play_ext)
                .setNextIcon(DrawableRes.player_next_ext)
                .setPreviousIcon(DrawableRes.player_previous_ext)
                .build();
        notificationManager = new MediaNotificationManager<>(config);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        ComponentName provider = new ComponentName(this, JukeboxWidgetProvider.class);
        RemoteViewsFactory viewsFactory = AppHelpers.createWidgetViews(playerContext, appWidgetManager, provider);
        widgetController = new PlayerWidgetController<>(viewsFactory);

        this.queueObserver = new QueueObserver(new PlaybackStore(getApplicationContext().getContentResolver(), new QueueUris(getApplicationContext())));
        // The observer is registered before the listener is added; the ServiceListenerAdapter
        // passes queue changes back to this service.
        this.queueObserver.register(getApplicationContext());
        queueListener = new ServiceListenerAdapter(this);
        this.queueObserver.listeners.add(queueListener);

        // The service passes itself as the metadata callback, so cache information comes back
        // through onCacheInfo and on to clients.
        cache = new JukeboxCache(context, jukeboxCallback, this);

        // Built after the skip history, length checker, store, cache and queue observer because it
        // needs all of them; from here on it replaces the no-op controller.
        controller = new RoutingPlayer(context, skipHistory, playerCallbacks, lengthChecker, this.playbackStore, cache, this.queueObserver);
        // Headphone-unplug broadcasts registered here reach the AudioBecomingNoisyReceiver;
        // onDestroy unregisters it.
        registerReceiver(noisyReceiver, new IntentFilter("android.media.AUDIO_BECOMING_NOISY"));

        sessionCallback = new MediaSessionCallback(this, androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()));
        ComponentName mediaButtonReceiver = new ComponentName(context, JukeboxMediaButtonReceiver.class);
        mediaSession = new MediaSessionCompat(this, "ExampleJukebox", mediaButtonReceiver, null);
        // Callbacks are delivered on messageHandler, so session commands run on the same
        // background thread as posted service tasks.
        mediaSession.setCallback(sessionCallback, messageHandler);
        // Handles media buttons and transport controls
        mediaSession.setFlags(3);

        // Cached so getSessionToken can hand it out without touching the session.
        sessionToken = mediaSession.getSessionToken();
        // Many methods check this holder for null before publishing state; its builder reads from
        // the controller.
        stateHolder = new PlaybackStateHolder(new PlaybackStateBuilder(controller), mediaSession);
        Context viewContext = getApplicationContext();
        Context loaderContext = getApplicationContext();

        // Two bitmap requests with different resize keys are built: this one feeds the
        // RequestHolder and the next one feeds the BitmapLoader, and both end up in the
        // GlideLoader used for artwork.
        ImageRequestBuilder<Bitmap> requestBuilder = AppHelpers.glideWith(loaderContext).asBitmap();
        requestBuilder.apply(new ImageRequestOptions().withResizeKey(3, 0, "-000000-80-0-0.jpg"));

        ImageRequestBuilder<Bitmap> bitmapBuilder = AppHelpers.glideWith(loaderContext).asBitmap();
        bitmapBuilder.apply(new ImageRequestOptions().withResizeKey(2, 0, "-000000-80-0-0.jpg"));

        RequestHolder requestHolder = new RequestHolder(requestBuilder);
        BitmapLoader bitmapLoader = new BitmapLoader(bitmapBuilder);
        Loader2 artworkLoader = new GlideLoader.GlideLoaderBuilder(loaderContext, requestHolder)
                .setBitmapLoader(bitmapLoader).build();

        // Built last, and updateMetadata returns early while it is still null.
        metadataUpdater = new SessionMetadataUpdater(viewContext, artworkLoader, mediaSession, mainHandler, flags);
        ((PlayerWidgetController) widgetController).refresh();
        ((MediaNotificationManager) notificationManager).setForegroundState(false);
    }

    @Override
    public void onDestroy() {
        // Set first so any state published during teardown is ignored by deliverPlaybackState.
        flags.ready = true;
        AudioFocusHelper focus = this.audioFocus;
        focus.listener = null;
        focus.abandonFocus();
        // Pending tasks are dropped before the looper quits so none run against the objects
        // released below.
        messageHandler.removeCallbacksAndMessages(null);
        handlerThread.quit();

        // Clears the artwork loader's pending request and bitmap and its queued callbacks, so no
        // artwork load finishes into the session after it is released.
        SessionMetadataUpdater updater = metadataUpdater;
        if (updater != null) {
            GlideLoader loader = (GlideLoader) updater.imageLoader;
            GlideLoader.Snapshot snapshot = loader.snapshot;
            snapshot.request = null;
            snapshot.bitmap = null;
            Handler handler = loader.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }

        this.queueObserver.unregister(this);
        // Locks the service, so it cannot run at the same time as player creation in getPlayer.
        releasePlayer();
        ((MediaNotificationManager) notificationManager).release();
        ((PlayerWidgetController) widgetController).release();
        // The callback is detached before the session is released so no more transport commands
        // reach the service.
        mediaSession.setCallback(null, null);
        mediaSession.release();

        QueueObserver observer = this.queueObserver;
        QueueObserver.QueueListener listener = queueListener;
        observer.listeners.remove(listener);

        unregisterReceiver(noisyReceiver);
        // Tasks already queued for the skip history may still finish, but the executor takes no
        // new ones.
        skipExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        ExtraFlags flags1 = extraFlags;
        // Both flags are read again from every start intent, before the action is handled.
        flags1.loadFlag(intent, "EXOPLAYER_2");
        flags1.loadFlag(intent, "SONY_360_AUDIO");
        // A null action is ignored. The switch uses the string's hashCode, and each case checks
        // equals as well, so a different action that shares a hash falls through to the break.
        if (intent.getAction() != null) {
            String action = intent.getAction();
            switch (action.hashCode()) {
                case -1196114695:
                    if (!action.equals("com.garlemex.jukebox.action.UPDATE_WIDGET_ACTION")) {
                        break;
                    }
                    ((PlayerWidgetController) widgetController).refresh();
                    break;
                case -549244379:
                    if (!action.equals("android.media.AUDIO_BECOMING_NOISY")) {
                        break;
                    }
                    // Treated like a finish request, which posts a pause runnable to the service
                    // thread.
                    onFinished();
                    break;
                case 1997055314:
                    if (!action.equals("android.intent.action.MEDIA_BUTTON")) {
                        break;
                    }
                    sessionCallback.onMediaButtonEvent(intent);
                    break;
                default:
                    break;
            }
        }

        // The system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        // The service stops as soon as the app's task is removed from recents.
        stopSelf();
    }

    public void requestStop() {
        // Posted so stopping is ordered with other work on the service thread.
        messageHandler.post(new ServiceStopRunnable(this));
    }

    public void clearSkipHistory() {
        ((SkipHistoryManager) skipHistory).clearHistory();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        getPlayer().setPlayWhenReady(playWhenReady);
    }

    @Override
    public PlayerController getController() {
        return controller;
    }

    @Override
    public synchronized void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void onSkipPrevious() {
        // Example: at mediaTime 7000 (at least 5000) the track restarts from 0; at 3000 the client
        // message and pause happen only if controller.setMuted(false) returns true.
        if (mediaTime >= RESTART_THRESHOLD_MS) {
            onSeekTo(0L);
        } else if (controller.setMuted(false)) {
            sendMessage(Message.obtain(null, 205), "fireTrackSkippedForNext : error sending message");
            controller.pause();
        }
    }

    /**
     * The pending task is removed and then forgotten, so the next scheduleTask creates a new one.
     */
    public void cancelSleepTimer() {
        resetPlayback();
        Runnable task = delayedTask;
        if (task != null) {
            messageHandler.removeCallbacks(task);
            delayedTask = null;
        }
    }

    /**
     * Re-applied with forceUpdate true, the same as setCustomMetadata, so the track's own metadata
     * replaces the cleared values.
     */
    public void clearCustomMetadata() {
        hasCustomMetadata = false;
        customTitle = null;
        customAlbum = null;
        customArtist = null;
        coverUrl = null;

        ExtendedTrackData currentTrack = getCurrentTrack();
        if (currentTrack != null) {
            applyMetadata(currentTrack, null, null, true);
            dispatchRemoteMessage(playbackStateCode, currentTrack);
        }
    }

    /**
     * Republishes the last known state code through a task posted to the service thread.
     */
    public void refreshState() {
        postPlayStateChanged(playbackStateCode);
    }

    /**
     * The controller's callbacks are treated as the current channel; a null channel means there is
     * nothing to refill.
     */
    public final void requestMoreTracks() {
        ChannelEntity channel = (ChannelEntity) controller.getCallbacks();
        if (channel == null) {
            return;
        }
        // A non-zero reason from the listener wins; only a zero result lets buffering pick reason
        // 2. Example: listener returns 0 while buffering, so reason 2 is sent; 0 with no buffering
        // sends nothing.
        int reason = 0;
        PlaybackListener listener = playbackListener;
        if (listener != null) {
            reason = listener.resolve(channel);
        }
        if (reason == 0 && controller.isBuffering()) {
            reason = 2;
        }
        if (reason != 0) {
            notifyChannelNeedsTracks(channel, reason);
        }
    }

    public final void notifyQueueEnded() {
        sendMessage(Message.obtain(null, 211), "fireQueueEnded : error sending message");
    }

    /**
     * Only TALK tracks with a non-null label are bookmarked, using the stored mediaTime and
     * duration.
     */
    public final void saveBookmark() {
        ExtendedTrackData info = getCurrentTrack();
        if (info != null && app.playback.navigation.PlaybackController.getListenType(info) == TrackInfo.ListenType.TALK) {
            String originId = info.getLabel();
            if (originId == null) {
                return;
            }
            long currentPosition = mediaTime;
            long totalDuration = duration;
            Bundle args = new Bundle(3);
            args.putString("origin_id", originId);
            args.putLong("position", currentPosition);
            args.putLong("duration", totalDuration);
            Message message = Message.obtain(null, 210);
            message.setData(args);
            sendMessage(message, "fireSaveBookmark : error sending message");
        }
    }

    public final void notifyNeedMoreTracksInChannel() {
        sendMessage(Message.obtain(null, 302), "fireNeedMoreTracksInChannel : error sending message");
    }

    /**
     * Sends the stopwatch's remaining time in milliseconds under "timer_duration", not the
     * playback position; getStopwatch creates a stopwatch first if none exists.
     */
    public void notifyMediaTimeUpdated() {
        long remaining = getStopwatch().remainingIn(TimeUnit.MILLISECONDS);
        Bundle args = new Bundle(1);
        args.putLong("timer_duration", remaining);
        Message msg = Message.obtain(null, 501);
        msg.setData(args);
        sendMessage(msg, "fireMediaTimeUpdated : error sending message");
    }

    /**
     * Unlike saveBookmark, this covers every listen type and adds "is_talk"; a missing track or
     * label sends nothing.
     */
    public void notifyTrackEnded() {
        ExtendedTrackData track = getCurrentTrack();
        if (track == null) {
            return;
        }
        String originId = track.getLabel();
        if (originId == null) {
            return;
        }
        boolean isTalk = app.playback.navigation.PlaybackController.getListenType(track) == TrackInfo.ListenType.TALK;
        long currentPosition = mediaTime;
        long totalDuration = duration;
        Bundle args = new Bundle(4);
        args.putString("origin_id", originId);
        args.putLong("position", currentPosition);
        args.putLong("duration", totalDuration);
        args.putBoolean("is_talk", isTalk);
        Message message = Message.obtain(null, 219);
        message.setData(args);
        sendMessage(message, "fireTrackEnded : error sending message");
    }

    public ExtendedTrackData getCurrentTrack() {
        return controller.getCurrentTrack();
    }

    /**
     * Double-checked lazy creation: the unlocked check avoids locking once a player exists, and
     * the locked re-check stops two threads from each building one.
     */
    public final MediaPlayer getPlayer() {
        if (player == null) {
            synchronized (this) {
                if (player == null) {
                    player = new PlayerFactory(getApplicationContext(),
                            isSleepTimerEnabled(getApplicationContext()), cache,
                            playerListener,
                            messageHandler,
                            extraFlags.getFlag("EXOPLAYER_2"),
                            extraFlags.getFlag("SONY_360_AUDIO")).createPlayer();
                    // Records the timer setting the new player was built with, for the comparison
                    // in setSleepTimer.
                    playerTimed = isSleepTimerEnabled(getApplicationContext());
                }
            }
        }
        return player;
    }

    public MediaSessionCompat.Token getSessionToken() {
        return sessionToken;
    }

    public final Stopwatch getStopwatch() {
        if (stopwatch == null) {
            stopwatch = new Stopwatch();
        }
        return stopwatch;
    }

    public void markPlaying() {
        controller.setPlaying(true);
    }

    /**
     * The player is stopped first. The timer is cancelled only if a stopwatch already exists, so
     * none is created just to reset it. Then the foreground state is dropped and skip history and
     * quota are reset.
     */
    public void stopPlayback() {
        getPlayer().stop();
        if (stopwatch != null) {
            cancelSleepTimer();
        }
        ((MediaNotificationManager) notificationManager).setForegroundState(false);
        ((SkipHistoryManager) skipHistory).clearHistory();
        controller.onQueueChanged();
        // A quota state with flags 0 has none of the bits that handleMediaItem checks, so after a
        // stop the next item request with skip code 0 to 3 asks for more tracks first.
        SkipHistoryState emptyState = new SkipHistoryState();
        emptyState.setFlags(0);
        ((SkipHistoryManager) skipHistory).setQuotaState(emptyState);
    }

    /**
     * The current track must be a QueueTrackEntity, since it is cast, and must have a non-null
     * track type, since a switch on a null string throws. A null TrackInfo still passes a null
     * message to RemoteMessageState.
     */
    public final void dispatchRemoteMessage(int state, ExtendedTrackData current) {
        int verbCode = 0;
        if (current == null) {
            return;
        }
        QueueTrackEntity queueItem = (QueueTrackEntity) current;
        TrackInfo origin = queueItem.getTrackInfo();
        RemoteMessage msg;
        if (origin == null) {
            msg = null;
        } else {
            String uuid = origin.getContextId();
            String type = queueItem.getTrackType();
            String body = queueItem.getLabel();
            // The type string picks a verb code, and that code picks the message class. Example:
            // "3" gives 2 and a RemoteStopMessage; "5" or "6" give 3 or 4 and a
            // PlaylistRemoteMessage; "0", "1", "-1" and unknown types fall to RemoteAlertMessage.
            switch (type) {
                case "0":
                    verbCode = 5;
                    break;
                case "1":
                    verbCode = 6;
                    break;
                case "2":
                    verbCode = 0;
                    break;
                case "3":
                    verbCode = 2;
                    break;
                case "4":
                    verbCode = 1;
                    break;
                case "5":
                    verbCode = 3;
                    break;
                case "6":
                    verbCode = 4;
                    break;
                case "-1":
                    verbCode = 7;
                    break;
                default:
                    verbCode = -1;
            }

            switch (verbCode) {
                case 0:
                    msg = new TrackRemoteMessage(body);
                    break;
                case 1:
                    msg = new ContextRemoteMessage(body);
                    break;
                case 2:
                    msg = new RemoteStopMessage(body);
                    break;
                case 3:
                case 4:
                    msg = new PlaylistRemoteMessage(body);
                    break;
                default:
                    msg = new RemoteAlertMessage(body);
            }

            // The context id always comes from the track origin.
            msg.mContextId = uuid;
        }

        // The shared RemoteMessageState is created here on first use.
        if (RemoteMessageState.instance == null) {
            RemoteMessageState.instance = new RemoteMessageState();
        }
        RemoteMessageState.instance.onMessage(msg);
    }

    @Override
    public void onSkipNext() {
        // Clients hear about the skip before the controller moves on, and only when
        // toggleFlag(false, true) allows it.
        if (controller.toggleFlag(false, true)) {
            sendMessage(Message.obtain(null, 204),
                    "fireTrackSkippedForNext : error sending message");
            controller.skipNext();
        }
    }

    /**
     * Builds the state from the current track, stored position, the observer's repeat mode and
     * shuffle flag, then sends it through the common publish path.
     */
    public final void updatePlaybackState(int playbackState) {
        PlaybackStateHolder holder = stateHolder;
        if (holder != null) {
            deliverPlaybackState(holder.updateState(getCurrentTrack(), playbackState, mediaTime,
                    queueObserver.repeatMode.resolveMode(), queueObserver.shuffleEnabled));
        }
    }

    public final void postTrackTask(int state, ExtendedTrackData track) {
        messageHandler.post(new ServiceTrackTask(this, state, track));
    }

    public void setRendererState(int renderer) {
        getPlayer().setRendererEnabled(renderer, false);
    }

    /**
     * Returns early until onCreate has built the updater; all other values are copied from service
     * fields at the time of the call.
     */
    public final void updateMetadata(ExtendedTrackData track, Bitmap bitmap, Bitmap bitmap1, boolean forceUpdate) {
        if (metadataUpdater == null) {
            return;
        }
        long remaining = getStopwatch().remainingIn(TimeUnit.MILLISECONDS);
        // Example: 90000 ms remaining gives "Going to sleep in " plus the formatted duration; 0 or
        // less gives an empty subtitle.
        String sleepText = remaining > 0L ? "Going to sleep in " + DurationFormat.formatDuration(remaining) : "";
        PlayableItem playable = ((SkipHistoryManager) skipHistory).currentTrack;
        // The icon is hidden when the skip manager's current playable accepts this track; a null
        // playable never hides it.
        boolean matchesPlayable = playable != null && playable.isAvailableTo(track);
        SessionMetadataUpdater updater = metadataUpdater;
        long totalDuration = duration;
        boolean custom = hasCustomMetadata;
        String cover = coverUrl;
        String title = customTitle;
        String album = customAlbum;
        String artist = customArtist;
        updater.currentTrack = track;
        updater.subtitle = sleepText;
        updater.duration = totalDuration;
        updater.customMetadata = custom;
        updater.coverUrl = cover;
        updater.customTitle = title;
        updater.customAlbum = album;
        updater.customArtist = artist;
        updater.hideIcon = matchesPlayable;
        updater.applyMetadata(track, null, bitmap, bitmap1);
        // If activating the session throws, the exception is logged to Crashlytics and the
        // metadata set above stays applied.
        try {
            mediaSession.setActive(true);
        } catch (Exception e) {
            Crashlytics.logException(new Exception("MediaSessionCompat - setActive(true) not supported", e));
        }
    }

    public final void postPlayStateChanged(int state) {
        messageHandler.post(new PlayStateChangedTask(this, state));
    }

    public void clearQueue() {
        controller.onQueueChanged();
    }

    public void setResumeOnFocus(boolean resume) {
        audioFocus.resumeOnFocus = resume;
    }

    /**
     * Blocked when canSkipTrack fails, which has already asked clients for more tracks. A loaded
     * but paused player resumes; otherwise the controller's current and next tracks are queued.
     */
    @Override
    public void onPlay(boolean startInstantly) {
        if (!canSkipTrack(null)) {
            return;
        }
        if (getPlayer().getCurrentTrack() != null && !getPlayer().isPlaying()) {
            getPlayer().play();
        } else {
            ExtendedTrackData current = getCurrentTrack();
            if (current != null) {
                PlaybackOptions options = controller.getLoadOptions();
                // startInstantly true copies the controller's load options with only that field
                // forced on; false uses the options unchanged.
                PlaybackOptions effective = startInstantly
                        ? new PlaybackOptions(startInstantly, options.startMediaTime, options.useTransition,
                                options.streamType, options.skipPrepare)
                        : options;
                getPlayer().queueSourcesWithConfig(current, controller.getNextTrack(), effective);
            }
        }
    }

    @Override
    public void onFinished() {
        // Posted so the pause runs on the service thread after work already queued there.
        messageHandler.post(new ServicePauseRunnable(this));
    }

    /**
     * Current track skip code, or -1 with no track. A missing quota state counts as flags 0.
     */
    public void handleMediaItem(MediaItemBase mediaItem) {
        int queueMediaCount = 0;
        int skipType;
        if (getCurrentTrack() != null) {
            skipType = ((SkipHistoryManager) skipHistory).toSkipCode(getCurrentTrack());
        } else {
            skipType = -1;
        }
        SkipHistoryState state = ((SkipHistoryManager) skipHistory).quotaState;
        int flags = state != null ? state.getFlags() : 0;
        // Code 0 needs bit 1, code 1 needs bit 2, and codes 2 and 3 need bit 8; a missing bit asks
        // for 1, 3 or 1 tracks and the item is not loaded. Example: code 1 with flags 1 sends 3.
        // Code -1 is never blocked.
        if (skipType == 0) {
            if ((flags & 1) == 0) {
                queueMediaCount = 1;
            }
        } else if (skipType == 1) {
            if ((flags & 2) == 0) {
                queueMediaCount = 3;
            }
        } else if ((skipType == 2 || skipType == 3) && (flags & 8) == 0) {
            queueMediaCount = 1;
        }
        if (queueMediaCount != 0) {
            notifyNeedMoreTracksCount(queueMediaCount);
            return;
        }

        // Saved before loadTrack so the bookmark uses the outgoing track and its position.
        if (mediaItem.shouldSaveBookmark()) {
            saveBookmark();
        }
        controller.loadTrack(mediaItem.getIndex(), mediaItem.getOptions(), mediaItem.getOrigin());
    }

    /**
     * The message is stored on the builder before the state is built, so the published state with
     * code 14 carries it.
     */
    public final void updateErrorMessage(String message) {
        PlaybackStateHolder holder = stateHolder;
        if (holder != null) {
            ExtendedTrackData track = getCurrentTrack();
            long position = mediaTime;
            int repeat = queueObserver.repeatMode.resolveMode();
            boolean shuffle = queueObserver.shuffleEnabled;
            holder.stateBuilder.errorMessage = message;
            deliverPlaybackState(holder.updateState(track, 14, position, repeat, shuffle));
        }
    }

    @Override
    public void onSeekTo(long position) {
        // Only when the controller accepts setRepeat(false). The bookmark is saved first so it
        // records the position before the seek; the int cast means positions above
        // Integer.MAX_VALUE milliseconds wrap.
        if (controller.setRepeat(false)) {
            saveBookmark();
            MediaPlayer player = getPlayer();
            int seekPosition = (int) position;
            player.seekTo(seekPosition);

            Bundle data = new Bundle(1);
            data.putInt("after", seekPosition);
            Message m = Message.obtain(null, 203);
            m.setData(data);
            sendMessage(m, "firePlayerSought : error sending message");
        }
    }

    /**
     * The track must be a QueueTrackEntity, since its variant is sent as "encoding".
     */
    public final void notifyTrackStreamingInfo(ExtendedTrackData track) {
        Bundle data = new Bundle(2);
        data.putParcelable("current_track", track);
        data.putInt("encoding", ((QueueTrackEntity) track).getVariant());
        Message m = Message.obtain(null, 208);
        m.setData(data);
        sendMessage(m, "fireTrackStreamingInfoUpdate : error sending message");
    }

    @Override
    public PlaybackStateCompat getPlaybackState() {
        PlaybackStateHolder holder = stateHolder;
        return holder == null ? null : holder.state;
    }

    public void notifyCacheMediaInformation(CacheMediaInformation information) {
        Bundle data = new Bundle(1);
        data.putParcelable("cache_information", information);
        Message m = Message.obtain(null, 700);
        m.setData(data);
        sendMessage(m, "fireCacheMediaInformationUpdated : error sending message");
    }

    /**
     * The requested count travels in arg1, with no bundle.
     */
    public final void notifyNeedMoreTracksCount(int count) {
        sendMessage(Message.obtain(null, 301, count, 0),
                "fireNeedMoreTracksInChannel : error sending message");
    }

    public void playTrack(TrackData track) {
        controller.onTrackEnqueued(track);
    }

    public void setStreamType(int streamType) {
        getPlayer().setAudioStreamType(streamType);
    }

    /**
     * Example: a zero timer while playerTimed is true is a mismatch. The loaded track is captured,
     * the player released and task 12 posted with that track; the getPlayer call below then builds
     * a player that matches the new setting.
     */
    public void setSleepTimer(Duration timer) {
        this.sleepTimer = timer;
        // The player has to be rebuilt when the duration setting no longer matches it
        if (isSleepTimerEnabled(getApplicationContext()) && !playerTimed
                || !isSleepTimerEnabled(getApplicationContext()) && playerTimed) {
            ExtendedTrackData track = getPlayer().getCurrentTrack();
            releasePlayer();
            if (track != null) {
                postTrackTask(12, track);
            }
        }
        getPlayer().setTrackSelector(sleepTimer);
    }

    @Override
    public void requestChannelTracks() {
        if (controller.getCallbacks() != null) {
            notifyChannelNeedsTracks((ChannelEntity) controller.getCallbacks(), 7);
        }
    }

    /**
     * Transient focus grants change nothing; a full grant refills the channel if needed and queues
     * the current and next tracks again.
     */
    public void onFocusGranted(boolean onTransient) {
        if (!onTransient) {
            requestMoreTracks();
            ExtendedTrackData track = getCurrentTrack();
            if (track != null) {
                getPlayer().queueSources(track, controller.getNextTrack());
            }
        }
    }

    public void setVolumeFromDevice(float volume) {
        getPlayer().setVolume(volume);
    }

    /**
     * Metadata work is posted to the service thread.
     */
    public final void applyMetadata(ExtendedTrackData track, Bitmap bitmap, Bitmap bitmap1, boolean forceUpdate) {
        messageHandler.post(new MetadataChangedTask(this, track, bitmap, bitmap1, forceUpdate));
    }

    public final void deliverPlaybackState(PlaybackStateCompat state) {
        // Nothing is published without a holder, for a null state, or once onDestroy has set
        // ready.
        if (stateHolder != null && state != null && !flags.ready) {
            PlaybackStateHolder holder = stateHolder;
            MediaNotificationManager notifications = notificationManager;
            holder.applyState(state);
            // Read before holder.state is overwritten below, so the notification starts only on a
            // change into STATE_PLAYING, not on repeated PLAYING states.
            PlaybackStateCompat previous = holder.state;
            if ((previous == null || previous.getState() != state.getState())
                    && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                MediaNotificationManager manager = (MediaNotificationManager) notifications;
                try {
                    manager.startNotification();
                } catch (IllegalStateException e) {
                    // The notification cannot be shown in the foreground right now
                }
            }
            holder.state = state;
        }
    }

    /**
     * Packs both flags and the previous, current and next tracks with the change info into a
     * single message for clients.
     */
    public final void notifyTrackChanged(boolean startInstantly, int position, ExtendedTrackData previousTrack, ExtendedTrackData currentTrack, ExtendedTrackData nextTrack, TrackOptions changeInfo) {
        Bundle args = new Bundle(6);
        args.putBoolean("start_instantly", startInstantly);
        args.putInt("media_time", position);
        args.putParcelable("previous_track", previousTrack);
        args.putParcelable("current_track", currentTrack);
        args.putParcelable("next_track", nextTrack);
        args.putParcelable("track_change_info", changeInfo);
        Message m = Message.obtain(null, 200);
        m.setData(args);
        sendMessage(m, "fireCurrentTrackChanged : error sending message");
    }

    public final void notifyNothingToPlay(TrackOptions reason) {
        Bundle args = new Bundle(1);
        args.putParcelable("track_change_info", reason);
        Message msg = Message.obtain(null, 217);
        msg.setData(args);
        sendMessage(msg, "fireNothingToPlay : error sending message");
    }

    public final void notifyChannelNeedsTracks(ChannelEntity channel, int reason) {
        Bundle args = new Bundle(2);
        args.putParcelable("channel", channel);
        args.putInt("reason", reason);
        Message msg = Message.obtain(null, 201);
        msg.setData(args);
        sendMessage(msg, "fireNeedMoreTracksInChannel : error sending message");
    }

    /**
     * Only the progress value is sent; clients get no track identity in this message.
     */
    public final void notifyDownloadProgress(ExtendedTrackData track, float progress) {
        Bundle data = new Bundle(1);
        data.putFloat("progress", progress);
        Message m = Message.obtain(null, 202);
        m.setData(data);
        sendMessage(m, "fireTrackDownloadProgress : error sending message");
    }

    /**
     * The session shows the error name first; clients then get the full ErrorInfo parcelable.
     */
    public final void notifyPlayerError(ErrorInfo errorInfo) {
        updateErrorMessage(errorInfo.errorName);
        Bundle data = new Bundle();
        data.putParcelable("player_error", errorInfo);
        Message m = Message.obtain(null, 666);
        m.setData(data);
        sendMessage(m, "fireAudioSessionIdChanged : error sending message");
    }

    /**
     * Each client gets its own copy from Message.obtain(message), because one Message instance
     * cannot be sent more than once. An empty list sends nothing.
     */
    public final void sendMessage(Message message, String string) {
        for (Messenger receiver : messengers) {
            try {
                receiver.send(Message.obtain(message));
            } catch (RemoteException err) {
                // The client is gone; the remaining messengers are still served
            }
        }
    }

    public void addMessenger(Messenger receiver) {
        messengers.add(receiver);
    }

    public void setCacheCallback(TrackParcelable callback) {
        cache.listener = callback;
    }

    /**
     * A non-null listener is attached to this service; null just clears the hook.
     */
    public void setPlaybackListener(PlaybackListener connector) {
        playbackListener = connector;
        if (connector != null) {
            connector.attach(this);
        }
    }

    public void restoreState(boolean autoStart, int index, int media, int sessionId, boolean autoRestart, String source, int source2) {
        controller.restoreState(autoStart, index, media, sessionId, autoRestart, source, source2);
    }

    /**
     * Forced re-apply so the session shows the new values at once, followed by a remote message
     * for the current track.
     */
    public void setCustomMetadata(String title, String album, String artist, String artworkUrl) {
        hasCustomMetadata = true;
        customTitle = title;
        customAlbum = album;
        customArtist = artist;
        coverUrl = artworkUrl;

        ExtendedTrackData currentTrack = getCurrentTrack();
        if (currentTrack != null) {
            applyMetadata(currentTrack, null, null, true);
            dispatchRemoteMessage(playbackStateCode, currentTrack);
        }
    }

    /**
     * The restored quota state is consulted by handleMediaItem and canSkipTrack; playback state is
     * then republished.
     */
    public void restoreSkipState(SkipHistoryState state) {
        ((SkipHistoryManager) skipHistory).setQuotaState(state);
        postPlayStateChanged(playbackStateCode);
    }

    /**
     * Sets the playable that updateMetadata compares against to decide hideIcon, then republishes
     * state.
     */
    public void restoreHistory(PlayableItem playable) {
        ((SkipHistoryManager) skipHistory).currentTrack = playable;
        postPlayStateChanged(playbackStateCode);
    }

    /**
     * A null argument means the current track; with no current track, code -1 is used.
     */
    public final boolean canSkipTrack(ExtendedTrackData track) {
        int skipType;
        if (track == null) {
            ExtendedTrackData current = getCurrentTrack();
            skipType = current != null ? ((SkipHistoryManager) skipHistory).toSkipCode(current) : -1;
        } else {
            skipType = ((SkipHistoryManager) skipHistory).toSkipCode(track);
        }

        // The pair holds Long flags and an Integer count. Blocking needs both non-null and bit 4
        // clear. Example: (0L, 2) sends 2 and returns false; (4L, 2) or a null member returns
        // true.
        androidx.core.util.Pair requirement = ((SkipHistoryManager) skipHistory).getAllowedActions(skipType);
        Object requiredFlags = requirement.first;
        if (requiredFlags != null && requirement.second != null && (((Long) requiredFlags).longValue() & 4L) == 0L) {
            notifyNeedMoreTracksCount(((Integer) requirement.second).intValue());
            return false;
        }

        return true;
    }

    @Override
    public void onCacheInfo(CacheMediaInformation cacheMediaInformation) {
        notifyCacheMediaInformation(cacheMediaInformation);
    }

    /**
     * Starts the stopwatch so updateMetadata's sleep subtitle and notifyMediaTimeUpdated report
     * the countdown.
     */
    public void scheduleTask(int code, long delay) {
        getStopwatch().start(delay, TimeUnit.MILLISECONDS);

        ExtendedTrackData currentTrack = getCurrentTrack();
        if (currentTrack != null) {
            applyMetadata(currentTrack, null, null, false);
            dispatchRemoteMessage(playbackStateCode, currentTrack);
        }

        // The task is created once, so its code comes from the first call; later calls reuse that
        // task with its original code.
        if (delayedTask == null) {
            delayedTask = new ServiceStartTask(this, code);
        }

        // Removing before posting keeps at most one pending run, so a new delay replaces the old
        // one.
        messageHandler.removeCallbacks(delayedTask);
        messageHandler.postDelayed(delayedTask, delay);
    }

    @Override
    public void onTrackChanged(int state, ExtendedTrackData track) {
        // A repeated state posts nothing, so the track argument is ignored unless the state
        // changes.
        if (playbackStateCode != state) {
            playbackStateCode = state;

            messageHandler.post(new ServiceTrackTask(this, playbackStateCode, track));
        }
    }

    /**
     * With no holder, the extension is neither attached nor stored. Otherwise the new one is
     * attached before the old one is released.
     */
    public void setPlaybackExtension(PlaybackExtension extension) {
        if (stateHolder != null) {
            if (extension != null) {
                extension.attach(this);
            }

            PlaybackStateBuilder stateBuilder = stateHolder.stateBuilder;
            PlaybackExtension current = stateBuilder.listener;
            if (current != null) {
                current.release();
            }

            stateBuilder.listener = extension;
        }
    }

    public void setSessionExtras(Bundle extras) {
        MediaSessionCompat session = mediaSession;
        // Ignored until onCreate has built the session.
        if (session != null) {
            session.setExtras(extras);
        }
    }

    public void setErrorMessage(String message) {
        updateErrorMessage(message);
    }

    public void setEqualizerEnabled(boolean enabled) {
        // The preference write through apply finishes in the background.
        new PreferencesStore(getApplicationContext()).preferences.edit().putBoolean("equaliser_enabled", enabled).apply();
    }

    public void setOfflineMode(boolean offline) {
        offlineMode = offline;
    }

    /**
     * Needs a positive length and a supported platform version; sleepTimer must be a
     * MillisDuration, since it is cast.
     */
    public final boolean isSleepTimerEnabled(Context context) {
        return ((MillisDuration) sleepTimer).millis > 0L && compatChecker.isVersionSupported(context);
    }
}
