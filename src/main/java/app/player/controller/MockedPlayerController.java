/*
 * Drives a jukebox playback service from the app side. It binds a messenger, sends numbered
 * Message commands, and once the service returns a media session token it controls playback
 * through a MediaControllerCompat. Current track, audio context, position and playback state are
 * kept in fields and mirrored into MutableLiveData through postValue, and playerContent merges the
 * track and queue sources. start and stop, guarded by lock and the started flag, run initPlayer
 * only when not started and stopPlayer only when started, while resetPlayer clears state without
 * unbinding. Queue edits are wrapped into track batches and run as PlaybackTask on
 * backgroundHandler, and replies from the service arrive on playerControllerHandler.
 */
package app.player.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.player.session2.ProviderHelper;
import app.player.controller2.PlayerControllerHandler;
import data.cursor.CursorAutoCloser;
import app.timing.Clock;
import app.jukebox.CursorTrackList;
import app.jukebox.ItemSource;
import app.jukebox.MainHandlerProvider;
import app.jukebox.TrackCursorObserver;
import c.c.a.j.download.TrackParcelable;
import app.player.model.TrackHolder;
import jukebox.history.SkipHistoryState;
import app.jukebox.messaging.MessengerClient;
import app.playback.provider.PlaybackStore;
import app.player.ErrorInfo;
import app.player.PlaybackState;
import app.jukebox.track.ExtendedTrackData;
import app.jukebox.track.TrackInfo;
import app.jukebox.track.Payload;
import app.jukebox.track.Stats;
import app.jukebox.track.TrackData;
import app.logging.Logger;
import app.model.entity.batch.BatchOfTracks;
import app.model.entity.batch.TrackBatchBuilder;
import app.util.AppHelpers;
import app.playback.status.PlaybackTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Concrete `Controller` implementation which interacts with the service through async messages
 */
public class MockedPlayerController implements PlayerController {
    // region player objects

    /** Set by [replaceQueue]  */
    public boolean replaceFlag;
    /** `true` after [start] was called, until [stop]  */
    public boolean started;
    /**
     * Set by setSessionToken and cleared in stopPlayer; initPlayer broadcasts it at once when it
     * is already present.
     */
    public MediaSessionCompat.Token sessionToken;
    public MediaControllerCompat mediaController;
    /**
     * Taken from mediaController; every transport call in this class checks it for null first, so
     * play, pause, seek and skip are dropped until a session token has arrived.
     */
    public MediaControllerCompat.TransportControls transportControls;
    /** Current track that's playing/loading/etc  */
    public ExtendedTrackData currentTrack;
    /** Current position in track  */
    public long position;
    public boolean pendingResume;
    public MediaMetadataCompat metadata;
    public final Context context;
    public final MessengerClient jukeboxServiceMessenger;
    public final MainHandlerProvider playerControllerExecutorFactory;
    public final Stats audioQueueProviderHelper;
    public final TrackParcelable trackURLFactory;
    public final Clock serverTimeProvider;
    public final PlaybackTracker logsHelper;
    public final Logger logger;
    /**
     * Monitor for start and stop, so checking and flipping started happen as one step across
     * threads.
     */
    public final Object lock;
    public ProviderHelper playerQueue;
    public ArrayList<TrackData> queueTracks;
    public TrackInfo audioContext;
    /**
     * Combines _currentTrackData and _queueTracks through the PlayerStateObserver and
     * QueueObserver added in the constructor.
     */
    public MediatorLiveData<PlayerContentModel> playerContent;
    public final MutableLiveData<ExtendedTrackData> _currentTrackData;
    public final MutableLiveData<TrackInfo> _audioContext;
    public final MutableLiveData<ArrayList<TrackData>> _queueTracks;
    public final MutableLiveData<PlaybackStateCompat> _playbackStateData;
    public final MutableLiveData<Boolean> _playingData;
    public final MutableLiveData<PlaybackState> _repeatModeData;
    public final MutableLiveData<Long> _positionData;
    public final MutableLiveData<MediaMetadataCompat> _metadataData;
    public final MutableLiveData<ErrorInfo> _playerStateData;
    /**
     * Short history of playback states; syncPlayPause and isPlaybackActive read it, and
     * setSessionToken seeds it with the controller's first state.
     */
    public final PlayerPlaybackStates playbackStateHistory;
    public final PlayerEventListener callback;
    public MainHandlerProvider playerExecutorFactory;
    // backgroundHandler is used for work posted through postInBackground
    public Handler backgroundHandler;
    /**
     * Receives the service's replies: initPlayer binds the messenger to it, and it runs on the
     * main looper or on the executor thread depending on the factory's enabled flag.
     */
    public Handler playerControllerHandler;
    public ItemSource.ItemListener trackListener;
    /**
     * Always a TrackCursorObserver in this class; getAudioQueue, initPlayer and stopPlayer cast it
     * back to that type.
     */
    public ItemSource tracksObserver;
    public final EventBus eventBus;
    public final MediaControllerCallback mediaControllerCallback;
    // endregion

    public MockedPlayerController(Context context, MessengerClient jukeboxServiceMessenger,
            MainHandlerProvider playerControllerExecutorFactory, Stats audioQueueProviderHelper,
            TrackParcelable trackURLFactory, Clock serverTimeProvider, PlaybackTracker logsHelper, Logger logger) {
        this.context = context;
        this.jukeboxServiceMessenger = jukeboxServiceMessenger;
        this.playerControllerExecutorFactory = playerControllerExecutorFactory;
        this.audioQueueProviderHelper = audioQueueProviderHelper;
        this.trackURLFactory = trackURLFactory;
        this.serverTimeProvider = serverTimeProvider;
        this.logsHelper = logsHelper;
        this.logger = logger;
        lock = new Object();
        playerQueue = new ProviderHelper(audioQueueProviderHelper);
        queueTracks = new ArrayList<>();
        TrackInfo nullContext = TrackInfo.UNKNOWN;
        audioContext = nullContext;
        new ErrorInfo();
        playerContent = new MediatorLiveData<>();
        _currentTrackData = new MutableLiveData<>();
        _audioContext = new MutableLiveData<>();
        _queueTracks = new MutableLiveData<>();
        _playbackStateData = new MutableLiveData<>();
        _playingData = new MutableLiveData<>();
        _repeatModeData = new MutableLiveData<>();
        _positionData = new MutableLiveData<>();
        _metadataData = new MutableLiveData<>();
        _playerStateData = new MutableLiveData<>();
        playbackStateHistory = new PlayerPlaybackStates();
        callback = new PlayerEventListener(this);
        playerExecutorFactory = playerControllerExecutorFactory;

        // background handler runs on the executor's handler thread
        MainHandlerProvider executorFactory = playerExecutorFactory;
        // The thread is started only when it is not alive, so a running thread is reused instead
        // of being started twice, which Thread.start rejects with an exception.
        if (!executorFactory.thread.isAlive()) {
            executorFactory.thread.start();
        }
        Looper looper = executorFactory.thread.getLooper();
        backgroundHandler = new Handler(looper);
        playerExecutorFactory.getMainHandler();

        // player controller looper is either the main looper or the executor's handler thread
        MainHandlerProvider controllerFactory = playerExecutorFactory;
        Looper controllerLooper;
        // When enabled, replies are handled on the UI thread; otherwise they share the thread
        // behind backgroundHandler, which the block above has already started.
        if (controllerFactory.enabled) {
            controllerLooper = Looper.getMainLooper();
        } else {
            if (!controllerFactory.thread.isAlive()) {
                controllerFactory.thread.start();
            }
            controllerLooper = controllerFactory.thread.getLooper();
        }
        playerControllerHandler = new PlayerControllerHandler(controllerLooper, callback, logsHelper);
        // Each observer runs whenever its source receives a new value, feeding playerContent.
        playerContent.addSource(_currentTrackData, new PlayerStateObserver(this));
        playerContent.addSource(_queueTracks, new QueueObserver(this));
        trackListener = new PlayerCallbackAdapter(this);
        tracksObserver = new TrackCursorObserver(trackListener, new CursorAutoCloser(logger));
        eventBus = EventBus.getDefault();
        mediaControllerCallback = new MediaControllerCallback(this);
    }

    /**
     * Every command in this class goes to the service through this method.
     */
    public final void sendMessage(Message msg) {
        String tag = PlayerControllerTag.TAG;
        Object[] logArgs = { msg.what };
        jukeboxServiceMessenger.send(msg);
    }

    /**
     * Returns the cursor-backed list held by the tracks observer, viewed as a Payload through an
     * unchecked double cast.
     */
    public final Payload<ExtendedTrackData> getAudioQueue() {
        CursorTrackList audioQueue = ((TrackCursorObserver) tracksObserver).cursorHelper;
        return (Payload<ExtendedTrackData>) (Payload) audioQueue;
    }

    /**
     * Items of the same cursor list that getAudioQueue returns.
     */
    public final List<ExtendedTrackData> getActiveTracks() {
        List list = ((CursorTrackList) (Object) getAudioQueue()).getItems();
        return list;
    }

    public final MutableLiveData<TrackInfo> getAudioContextData() {
        return _audioContext;
    }

    public final MutableLiveData<PlaybackStateCompat> getPlaybackStateData() {
        return _playbackStateData;
    }

    public final MutableLiveData<PlaybackState> getRepeatModeData() {
        return _repeatModeData;
    }

    public final MutableLiveData<Boolean> getPlayingData() {
        return _playingData;
    }

    public final MutableLiveData<Long> getPositionData() {
        return _positionData;
    }

    public final MutableLiveData<ErrorInfo> getPlayerStateData() {
        return _playerStateData;
    }

    public final boolean getReplaceQueueFlag() {
        return replaceFlag;
    }

    /**
     * Read from the queue store on each call, not from _repeatModeData.
     */
    public PlaybackState getRepeatMode() {
        PlaybackState repeatMode = ((PlaybackStore) audioQueueProviderHelper).getRepeatMode();
        return repeatMode;
    }

    /**
     * A new object with flags 1 is built on every call; both initPlayer() and resetPlayer() send it.
     */
    public final SkipHistoryState getUserPlayerRights() {
        SkipHistoryState rights = new SkipHistoryState();
        rights.flags = 1;
        return rights;
    }

    // region public methods

    /**
     * Initializes the player once: binds the player service and registers the tracks observer
     */
    public final void start() {
        // Holding lock through initPlayer makes a concurrent stop wait until initialization has
        // sent all its messages.
        synchronized (lock) {
            // A repeated start does nothing.
            if (started) {
                String tag = PlayerControllerTag.TAG;
            } else {
                started = true;
                initPlayer();
            }
        }
    }

    public boolean isPlaybackActive() {
        return playbackStateHistory.isPlaying();
    }

    /**
     * Skips to the next track through the session; does nothing before a token has produced
     * transportControls.
     */
    public final void syncTransportControls() {
        MediaControllerCompat.TransportControls controls = transportControls;
        if (controls != null) {
            controls.skipToNext();
        }
        String tag = PlayerControllerTag.TAG;
        Object[] logArgs = { transportControls != null };
    }

    /**
     * Called by start with lock held and started already true. The messenger is bound to
     * playerControllerHandler before any message is sent, and the listener registration goes out
     * first.
     */
    public final void initPlayer() {
        logsHelper.start();
        logsHelper.setSourceTag("demo_jukebox_exo_player_2");
        MessengerClient messenger = jukeboxServiceMessenger;
        Handler handler = this.playerControllerHandler;
        messenger.bind(handler);
        // Buffering callbacks from the messenger are routed back into this controller.
        jukeboxServiceMessenger.callbacks = new BufferingListenerAdapter(this);
        // register listener
        Message registerMessage = Message.obtain(null, 1);
        sendMessage(registerMessage);
        // set tracks user rights
        Message rightsMessage = AppHelpers.createUserRightsMessage(getUserPlayerRights());
        sendMessage(rightsMessage);
        // request for session token
        Message tokenMessage = Message.obtain(null, 3);
        sendMessage(tokenMessage);
        // set url factory
        TrackParcelable urlFactory = trackURLFactory;
        Bundle data = new Bundle(1);
        // The factory travels inside the message Bundle as a Parcelable, so it reaches the service
        // by parceling.
        data.putParcelable("track_url_factory", urlFactory);
        Message message = Message.obtain(null, 2);
        message.setData(data);
        sendMessage(message);

        // set to resume after phone call
        Bundle resumeData = new Bundle(1);
        resumeData.putBoolean("resume_after_phone_call", true);
        Message resumeMessage = Message.obtain(null, 50);
        resumeMessage.setData(resumeData);
        sendMessage(resumeMessage);

        // register tracks observer
        TrackCursorObserver observer = (TrackCursorObserver) tracksObserver;
        // The observer needs the helper and context set first, because registration reads the
        // queue URI from observer.queueHolder.
        observer.queueHolder = audioQueueProviderHelper;
        observer.context = context;
        // Watches only the exact tracks URI, because notifyForDescendants is false; unregister in
        // stopPlayer undoes this.
        context.getContentResolver().registerContentObserver(
                ((PlaybackStore) observer.queueHolder).contextsTable.tracksUri, false, observer);

        // With a token already known it is rebroadcast; otherwise start is called, which on the
        // path from start finds started true and returns, since Java monitors are reentrant.
        if (this.sessionToken != null) {
            broadcastSessionToken();
        } else {
            start();
        }
    }

    /**
     * Unbind jukebox service and stop listening to changes
     */
    public final void stopPlayer() {
        // reset track and context and send updates
        setCurrentTrack(null);
        // With the context back to UNKNOWN, isSameContext stays false until a new queue is set.
        TrackInfo nullContext = TrackInfo.UNKNOWN;
        audioContext = nullContext;
        _audioContext.postValue(nullContext);
        // JukeboxMessages.MSG_USER_LOG_OUT
        Message logOutMessage = Message.obtain(null, 400);
        sendMessage(logOutMessage);
        // JukeboxMessages.MSG_KILL_PLAYER
        Message killMessage = Message.obtain(null, -9);
        sendMessage(killMessage);

        // reset play selector position (PositionSelector.POSITION_RELOAD)
        Message playMessage = AppHelpers.createPlayMessage(false, -2);
        sendMessage(playMessage);

        PlaybackStore stats = (PlaybackStore) audioQueueProviderHelper;
        // Runs the provider's clear_all method on the contexts base URI, with no argument and no
        // extras.
        stats.resolver.call(stats.contextsTable.baseUri, "clear_all", null, null);
        // Messages still waiting in the messenger are discarded after the stop commands were
        // handed to send.
        jukeboxServiceMessenger.pendingMessages.clear();
        // Quits the executor thread behind backgroundHandler, and behind playerControllerHandler
        // too when enabled is false.
        playerExecutorFactory.thread.quit();
        jukeboxServiceMessenger.reset();

        ((TrackCursorObserver) tracksObserver).unregister(context);

        sessionToken = null;
        MediaControllerCompat controller = this.mediaController;
        if (controller != null) {
            controller.unregisterCallback(mediaControllerCallback);
        }
        // The callback was unregistered above, so this controller gets no further session updates.
        this.mediaController = null;
        // stop tracking player logs
        logsHelper.stop();
    }

    /**
     * Stops the player if it was started
     */
    public final void stop() {
        synchronized (lock) {
            if (started) {
                String tag = PlayerControllerTag.TAG;
                stopPlayer();
            }
            // started is cleared even when it was already false, so repeated stop calls are
            // harmless.
            started = false;
        }
    }

    /**
     * Resets track, context and queue, and sends the user rights again
     */
    public final void resetPlayer() {
        // reset track and context and send updates
        setCurrentTrack(null);
        // Same context reset as stopPlayer, but the service stays bound, the thread keeps running
        // and the tracks observer stays registered.
        TrackInfo nullContext = TrackInfo.UNKNOWN;
        audioContext = nullContext;
        _audioContext.postValue(nullContext);
        // stop logs
        logsHelper.stopTracking();
        // set logged out state (JukeboxMessages.MSG_USER_LOG_OUT)
        Message logOutMessage = Message.obtain(null, 400);
        sendMessage(logOutMessage);
        // reset play selector (PositionSelector.POSITION_RELOAD)
        Message playMessage = AppHelpers.createPlayMessage(false, -2);
        sendMessage(playMessage);

        PlaybackStore stats = (PlaybackStore) audioQueueProviderHelper;
        stats.resolver.call(stats.contextsTable.baseUri, "clear_all", null, null);
        jukeboxServiceMessenger.pendingMessages.clear();

        // define user
        Message rightsMessage = AppHelpers.createUserRightsMessage(getUserPlayerRights());
        // Sends the rights again after the clear, so the bound service has them without another
        // initPlayer.
        sendMessage(rightsMessage);
    }

    /**
     * Plays when the last state is none/stopped/paused/buffering/error, pauses when it is playing
     */
    public void syncPlayPause() {
        // Reads the newest history entry. NONE, STOPPED and PAUSED skip the block and play;
        // PLAYING pauses; BUFFERING and ERROR fall through to play; any other state, such as
        // CONNECTING or SKIPPING_TO_NEXT, returns without a command.
        int state = playbackStateHistory.getCurrentPlaybackState().getState();
        if (state != PlaybackStateCompat.STATE_NONE && state != PlaybackStateCompat.STATE_STOPPED
                && state != PlaybackStateCompat.STATE_PAUSED) {
            if (state == PlaybackStateCompat.STATE_PLAYING) {
                MediaControllerCompat.TransportControls controls = transportControls;
                if (controls != null) {
                    controls.pause();
                }
                String tag = PlayerControllerTag.TAG;
                Object[] logArgs = { transportControls != null };
                return;
            }
            if (state != PlaybackStateCompat.STATE_BUFFERING && state != PlaybackStateCompat.STATE_ERROR) {
                // unknown state
                String tag = PlayerControllerTag.TAG;
                Object[] logArgs = { transportControls != null };
                return;
            }
        }
        MediaControllerCompat.TransportControls controls = transportControls;
        if (controls != null) {
            controls.play();
        }
        String tag = PlayerControllerTag.TAG;
        Object[] logArgs = { transportControls != null };
    }

    public boolean canChangeContext(TrackInfo audioContextToCompare, boolean isReplaceQueue) {
        // True only while playback is active and the given context matches the current one with
        // the same replace flag; after stopPlayer the context is UNKNOWN, so it is false.
        return isPlaybackActive() && isSameContext(audioContextToCompare, isReplaceQueue);
    }

    public static final TrackInfo getAudioContext(MockedPlayerController controller) {
        return controller.audioContext;
    }

    /**
     * Sends a queue edit with no tracks and a null context; the config carries the index range and
     * a reload position, and the current track is passed as the edit's track.
     */
    public final void editQueueRange(int fromIndex, int toIndex) {
        app.playback.provider.PlaybackState config = new app.playback.provider.PlaybackState(4);
        config.fromIndex = fromIndex;
        config.toIndex = toIndex;
        // PositionSelector.POSITION_RELOAD
        config.position = -2;
        postQueueEdit(null, null, config, currentTrack, true, "");
    }

    /**
     * A null track clears the field but posts nothing, so _currentTrackData observers keep the
     * last non-null track.
     */
    public final void setCurrentTrack(ExtendedTrackData track) {
        currentTrack = track;
        if (track != null) {
            _currentTrackData.postValue(track);
        }
    }

    /**
     * Updates the field, then posts the boxed value; postValue delivers it later on the main
     * thread.
     */
    public static final void setPosition(MockedPlayerController controller, long position) {
        controller.position = position;
        controller._positionData.postValue(Long.valueOf(controller.position));
    }

    public void replaceQueue(TrackData track, ArrayList<TrackData> queueTracks, TrackInfo newAudioContext,
            boolean isReplaceQueue) {
        // notify about the previous context when the context changes
        if (!isSameContext(newAudioContext, isReplaceQueue)) {
            EventBus bus = this.eventBus;
            TrackInfo previousContext = audioContext;
            TrackHolder event = new TrackHolder(1);
            event.track = previousContext;
            bus.postSticky(event);
        }

        // update context
        audioContext = newAudioContext;
        _audioContext.postValue(newAudioContext);
        // Stored so a later isSameContext can tell a replace request from a plain one.
        replaceFlag = isReplaceQueue;

        TrackInfo currentContext = audioContext;
        app.playback.provider.PlaybackState config = app.playback.provider.PlaybackState.createDefault();
        // indexOf compares with equals and gives -1 when the list does not contain track; a track
        // in the third slot gives 2.
        config.position = queueTracks.indexOf(track);
        // Hands the tracks, the new context and this start position to the background task.
        postQueueEdit(queueTracks, currentContext, config, track, true, "");
        String tag = PlayerControllerTag.TAG;
        Object[] logArgs = { track };
    }

    /**
     * A seek before the session token exists is dropped.
     */
    public void seekTo(long position) {
        MediaControllerCompat.TransportControls controls = transportControls;
        if (controls != null) {
            controls.seekTo(position);
        }
        String tag = PlayerControllerTag.TAG;
        Object[] logArgs = { transportControls != null, position };
    }

    /**
     * Ids are compared with Objects.equals; with no current track the result is true only when
     * track's id is null.
     */
    public boolean isCurrentTrack(TrackData track) {
        String id = track.getId();
        TrackData current = currentTrack;
        return Objects.equals(id, current != null ? current.getId() : null);
    }

    /**
     * Three things must hold: equal context ids, a current context other than UNKNOWN, and
     * replaceFlag equal to isReplaceQueue. A stored replace with id a compared with id a and false
     * gives false.
     */
    public boolean isSameContext(TrackInfo audioContextToCompare, boolean isReplaceQueue) {
        TrackInfo current = audioContext;
        return Objects.equals(current.getContextId(), audioContextToCompare.getContextId())
                && !Objects.equals(current, TrackInfo.UNKNOWN) && replaceFlag == isReplaceQueue;
    }

    /**
     * Builds the controller from the token, registers the callback, takes the transport controls,
     * records and posts the first state, then broadcasts the token.
     */
    public static final void setSessionToken(MockedPlayerController controller, MediaSessionCompat.Token sessionToken) {
        controller.sessionToken = sessionToken;
        controller.mediaController = new MediaControllerCompat(controller.context, controller.sessionToken);
        controller.mediaController.registerCallback(controller.mediaControllerCallback);
        controller.transportControls = controller.mediaController.getTransportControls();
        // getPlaybackState may return null; addPlaybackState stores EMPTY in that case.
        controller.playbackStateHistory.addPlaybackState(controller.mediaController.getPlaybackState());
        controller._playbackStateData.postValue(controller.playbackStateHistory.getCurrentPlaybackState());
        controller.broadcastSessionToken();
    }

    public final void broadcastSessionToken() {
        // A local broadcast reaches only receivers in this process registered for the
        // getMediaSessionToken action.
        Intent intent = new Intent("getMediaSessionToken");
        intent.putExtra("media_session_token", sessionToken);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
        String tag = PlayerControllerTag.TAG;
    }

    public final void postQueueEdit(List<? extends TrackData> tracks, TrackInfo audioContext,
            app.playback.provider.PlaybackState config, TrackData track, boolean immediate, String reason) {
        // A null tracks list becomes an empty one, so the builder never receives null.
        List list = tracks == null ? Collections.emptyList() : tracks;
        TrackBatchBuilder batch = new TrackBatchBuilder<>(list);
        BatchOfTracks holder = new BatchOfTracks<>(batch);
        // The task runs later on backgroundHandler's thread; the boolean from postInBackground is
        // ignored here.
        postInBackground(new PlaybackTask(this, config, holder, audioContext, immediate, reason));
    }

    /**
     * Returns Handler.post's result, which is false when the message could not be queued, such as
     * while the looper is exiting.
     */
    public final boolean postInBackground(Runnable r) {
        Handler handler = backgroundHandler;
        return handler.post(r);
    }

    // endregion
}
