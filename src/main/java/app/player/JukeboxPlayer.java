/*
 * Drives one ExoPlayer for a sequence of tracks. It resolves each track to a stream URL, builds a
 * progressive media source over it, and tracks progress in its own integer state, 0 DEFAULT to 9
 * RELEASED as named by getStateName. Favorite tracks are fetched through the jukebox cache, whose
 * progress and completion callbacks hand their URL to loadUrl; other tracks are resolved in
 * loadTrack and go to loadUrl at once. After construction, state changes only through setState,
 * which opens or closes the audio session and posts a StateChangeTask to the player thread for the
 * position listener. PlayerEventListener settles the TRANSIENT state that play, pause, seek and
 * load leave behind.
 */
package app.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import c.c.a.j.cache.CipherSource;
import c.c.a.j.download.CacheEventSink;
import c.c.a.j.download.JukeboxCache;
import c.c.a.j.download.MainThreadListener;
import c.c.a.j.download.TrackListener;
import app.queue.model.QueueTrackEntity;
import app.jukebox.track.ExtendedTrackData;
import app.timing.SystemClock2;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import common.storage.CacheStore;
import app.download.error.StorageException;
import app.logging.CrashlyticsLogger;

import java.util.Random;

public class JukeboxPlayer implements PlaybackController {

    public static final String TAG = "m";

    /**
     * Track being prepared or played, and null after cancel. notifyError, notifyBuffering and
     * notifyTrackPrepared skip their listener while it is null.
     */
    public ExtendedTrackData currentTrack;

    /**
     * URL last given to the player. loadTrack clears it so the next URL counts as new, and prepare
     * reloads while it is null.
     */
    public String currentUrl;

    /**
     * Position in milliseconds that loadUrl seeks to after preparing a new source.
     */
    public int startPosition;

    /**
     * Tells loadUrl whether to start playback once it has prepared the source. reset sets it while
     * FETCHING, so playback starts when the URL arrives.
     */
    public boolean playWhenPrepared;

    /**
     * Last id delivered by the audio renderer, used to open and close the audio session.
     */
    public int audioSessionId;

    /**
     * Do-nothing default, so the notify paths can call it before setPositionListener installs a
     * real one.
     */
    public PositionListener positionListener = new NullProgressListener();

    /**
     * Do-nothing default until setEventListener replaces it.
     */
    public PlaybackEventListener eventListener = new NullPlaybackListener();

    /**
     * Stored volume, sent again to the audio renderers each time loadUrl prepares a source.
     */
    public float volume = 1.0f;

    public final Player.EventListener playerEventListener = new PlayerEventListener(this);

    public final AudioSessionRenderer.AudioSessionListener rendererEventListener = new RendererEventListener(this);

    public final Context context;

    public final AudioSessionController audioSessionController;

    public final CacheEventSink cacheEventSink;

    public final RenderersBuilder renderersBuilder;

    public final Handler mainHandler;

    public final CacheStore cacheStore;

    public final TrackListener trackListener;

    public final HandlerThread playerThread;

    public final Handler playerHandler;

    public final AudioSessionRenderer audioRenderer;

    public final Renderer[] renderers;

    public final ExoPlayer player;

    public final String jukeboxId;

    public int state;

    /**
     * Set when stop or cancel interrupt playback. The ready callback then reports STOPPED (6)
     * instead of PAUSED (5); play and pause clear it.
     */
    public boolean pendingResume;

    /**
     * Starts at 3. prepare and loadUrl store it, and the cache callbacks pass it back into
     * loadUrl.
     */
    public int retryCount;

    public final String logTag;

    /**
     * Reacts to cache download events for the current track only; events for any other track are
     * ignored.
     */
    private class TrackEventListener implements TrackListener {
        private TrackEventListener() {
        }

        @Override
        public void onProgress(ExtendedTrackData track, String url, CipherSource cipherSource, long size, float progress) {
            // Each progress report passes the fraction on as a volume change and hands the URL to
            // loadUrl. loadUrl ignores a URL equal to currentUrl, so only the first report for a
            // URL prepares the player.
            if (track.equals(JukeboxPlayer.getCurrentTrack(JukeboxPlayer.this))) {
                JukeboxPlayer.getLogTag(JukeboxPlayer.this);
                Object[] objArr = {track, url, Long.valueOf(size), Float.valueOf(progress)};
                JukeboxPlayer.notifyVolume(JukeboxPlayer.this, progress);
                JukeboxPlayer.loadUrlFor(JukeboxPlayer.this, url, cipherSource, size, JukeboxPlayer.getRetryCount(JukeboxPlayer.this));
            }
        }

        @Override
        public void onError(ExtendedTrackData track, Exception exception) {
            // Errors are reported only while the player does not have playWhenReady set, so a
            // failed download does not interrupt playback already requested.
            if (track.equals(JukeboxPlayer.getCurrentTrack(JukeboxPlayer.this)) && !JukeboxPlayer.getPlayer(JukeboxPlayer.this).getPlayWhenReady()) {
                String str = JukeboxPlayer.TAG;
                (new Object[1])[0] = track;
                JukeboxPlayer.notifyError(JukeboxPlayer.this, exception);
            }
        }

        @Override
        public void onComplete(ExtendedTrackData track, String url, CipherSource cipherSource, long size) {
            if (track.equals(JukeboxPlayer.getCurrentTrack(JukeboxPlayer.this))) {
                JukeboxPlayer.getLogTag(JukeboxPlayer.this);
                Object[] objArr = {track, url, Long.valueOf(size)};
                // Completion reports full progress, 1.0, then makes the same loadUrl call. That
                // call does nothing if a progress report already loaded this URL.
                JukeboxPlayer.notifyVolume(JukeboxPlayer.this, 1.0f);
                JukeboxPlayer.loadUrlFor(JukeboxPlayer.this, url, cipherSource, size, JukeboxPlayer.getRetryCount(JukeboxPlayer.this));
            }
        }

        @Override
        public void onFailure(ExtendedTrackData track, Exception exception) {
            if (track.equals(JukeboxPlayer.getCurrentTrack(JukeboxPlayer.this)) && !JukeboxPlayer.getPlayer(JukeboxPlayer.this).getPlayWhenReady()) {
                String str = JukeboxPlayer.TAG;
                (new Object[1])[0] = track;
                JukeboxPlayer.notifyError(JukeboxPlayer.this, exception);
            }
        }
    }

    private static class NullPlaybackListener implements PlaybackEventListener {
        private NullPlaybackListener() {
        }

        @Override
        public void onError(ExtendedTrackData track, Exception exception, boolean fatal) {
        }

        @Override
        public void onPositionChanged(ExtendedTrackData track, long duration) {
        }

        @Override
        public void onStarted(ExtendedTrackData track) {
        }

        @Override
        public void onVolumeChanged(ExtendedTrackData track, float value) {
        }
    }

    private static class NullProgressListener implements PositionListener {
        private NullProgressListener() {
        }

        @Override
        public void onPositionUpdate(int oldState, int newState, ExtendedTrackData track, long duration) {
        }
    }

    /**
     * Order matters here. The player thread is started before its looper is awaited, and the
     * renderers get the handler built on that looper before the player that owns them is created.
     * The cache listener registered here is removed in release.
     */
    public JukeboxPlayer(Context context, CacheEventSink cacheEventSink, int index, AudioSessionController audioSessionController, RenderersBuilder renderersBuilder, PlayerFactory2 playerFactory, ResourceStringResolver resourceStringResolver, HandlerThreadFactory handlerThreadFactory, HandlerFactory handlerFactory, Handler handler, CacheStore cacheStore, CrashlyticsLogger crashlyticsLogger) {
        new Random();
        this.context = context;
        this.audioSessionController = audioSessionController;
        this.cacheEventSink = cacheEventSink;
        this.renderersBuilder = renderersBuilder;
        this.mainHandler = handler;
        this.cacheStore = cacheStore;
        this.trackListener = new MainThreadListener(this.mainHandler, new TrackEventListener());
        ((JukeboxCache) this.cacheEventSink).listeners.add(this.trackListener);
        this.playerThread = handlerThreadFactory.createHandlerThread("DeezerPlayer");
        this.playerThread.start();
        this.playerHandler = handlerFactory.createHandler(app.util.AppHelpers.awaitLooper(this.playerThread));
        this.audioRenderer = renderersBuilder.buildAudioRenderer(this.context, com.google.android.exoplayer2.mediacodec.MediaCodecSelector.DEFAULT, this.playerHandler, this.rendererEventListener);
        this.renderers = renderersBuilder.buildRenderers(this.context, this.audioRenderer, this.playerHandler, this.rendererEventListener);
        this.player = playerFactory.createPlayer(this.context, this.renderers, new com.google.android.exoplayer2.trackselection.DefaultTrackSelector());
        this.player.addListener(this.playerEventListener);
        this.jukeboxId = resourceStringResolver.resolveString(context, "DeezerJukebox");
        this.state = 0;
        this.pendingResume = false;
        this.retryCount = 3;
        // The index tells instances apart, e.g. index 2 gives TAG followed by [2].
        this.logTag = TAG + "[" + index + "]";
    }

    /**
     * True for a null track or one that is neither playable nor readable; either flag alone makes
     * the track count as playable.
     */
    public static boolean isUnplayable(ExtendedTrackData track) {
        return track == null || !track.isPlayable() && !track.isReadable();
    }

    public static boolean isPendingResume(JukeboxPlayer jukebox) {
        return jukebox.pendingResume;
    }

    /**
     * Clamps the target to 0..duration: -500 becomes 0, 90000 on a 60000 ms track becomes 60000,
     * and an unknown duration seeks to 0. Nothing happens while PREPARING (3). A real seek first
     * enters TRANSIENT (8), and the next player state callback settles the state.
     */
    public final void seekInternal(int newPosition) {
        long duration = this.player.getDuration();
        // -9223372036854775807L marks an unknown duration
        long position = duration == -9223372036854775807L ? 0 : Math.min((long) Math.max(0, newPosition), duration);
        if (this.state == 3) {
            return;
        }
        String str = this.logTag;
        Object[] objArr = new Object[1];
        objArr[0] = String.valueOf(position);
        setState(8);
        this.player.seekTo(this.player.getCurrentWindowIndex(), position);
    }

    public static int getSessionId(JukeboxPlayer jukebox) {
        return jukebox.audioSessionId;
    }

    public static ExtendedTrackData getCurrentTrack(JukeboxPlayer jukebox) {
        return jukebox.currentTrack;
    }

    public static int getRetryCount(JukeboxPlayer jukebox) {
        return jukebox.retryCount;
    }

    public static String getJukeboxId(JukeboxPlayer jukebox) {
        return jukebox.jukeboxId;
    }

    public static String getLogTag(JukeboxPlayer jukebox) {
        return jukebox.logTag;
    }

    public static ExoPlayer getPlayer(JukeboxPlayer jukebox) {
        return jukebox.player;
    }

    public static int getState(JukeboxPlayer jukebox) {
        return jukebox.state;
    }

    public static void notifyTrackPrepared(JukeboxPlayer jukebox) {
        ExtendedTrackData track = jukebox.currentTrack;
        if (track != null) {
            jukebox.eventListener.onStarted(track);
        }
    }

    public static AudioSessionController getEventCallback(JukeboxPlayer jukeboxPlayer) {
        return jukeboxPlayer.audioSessionController;
    }

    public static void applyState(JukeboxPlayer jukeboxPlayer, int newState) {
        jukeboxPlayer.setState(newState);
    }

    public static int setSessionId(JukeboxPlayer jukeboxPlayer, int sessionId) {
        jukeboxPlayer.audioSessionId = sessionId;
        return sessionId;
    }

    public static void loadUrlFor(JukeboxPlayer jukebox, String url, CipherSource cipherSource, long size, int retryCount) {
        jukebox.loadUrl(url, cipherSource, size, retryCount);
    }

    /**
     * Cancels the cache work for the current track. Unless the state is already STOPPED or PAUSED,
     * it also rewinds to 0 and halts the player, and a track that was playing is left TRANSIENT
     * with pendingResume set, so the ready callback turns it into STOPPED. currentTrack is cleared
     * only at the end, after the cache cancel has used it.
     */
    @Override
    public void cancel() {
        String str = this.logTag;
        CacheEventSink cacheEventSink = this.cacheEventSink;
        ExtendedTrackData track = this.currentTrack;
        ((JukeboxCache) cacheEventSink).cancel(track);
        int currentState = this.state;
        if (currentState != 6 && currentState != 5) {
            String str2 = this.logTag;
            this.playWhenPrepared = false;
            if (currentState != 6) {
                int position = (int) this.player.getCurrentPosition();
                boolean wasPlaying = this.player.getPlayWhenReady();
                String str3 = this.logTag;
                Object[] objArr = {String.valueOf(position), String.valueOf(wasPlaying)};
                if (position != 0) {
                    seekInternal(0);
                }
                if (wasPlaying) {
                    setState(8);
                    this.pendingResume = true;
                }
            }
            this.player.setPlayWhenReady(false);
        }
        this.currentTrack = null;
    }

    @Override
    public int getAudioSessionId() {
        return this.audioSessionId;
    }

    @Override
    public int getCurrentPosition() {
        return (int) this.player.getCurrentPosition();
    }

    @Override
    public ExtendedTrackData getCurrentFormat() {
        return this.currentTrack;
    }

    /**
     * An unknown duration, or an IndexOutOfBoundsException from the player, comes back as 0.
     */
    @Override
    public long getDuration() {
        try {
            long duration = this.player.getDuration();
            if (duration == -9223372036854775807L) {
                return 0;
            }
            return duration;
        } catch (IndexOutOfBoundsException e) {
            String str = this.logTag;
            return 0;
        }
    }

    /**
     * Only PLAYING (4) counts; TRANSIENT and BUFFERING report false even while playback is
     * requested.
     */
    @Override
    public boolean isPlaying() {
        return this.state == 4;
    }

    /**
     * Skipped when already PAUSED. Otherwise it enters TRANSIENT and clears pendingResume, so the
     * ready callback settles on PAUSED instead of STOPPED.
     */
    @Override
    public void pause() {
        String str = this.logTag;
        if (this.state != 5) {
            setState(8);
            this.pendingResume = false;
            this.player.setPlayWhenReady(false);
        }
    }

    /**
     * Enters TRANSIENT; the ready callback with playWhenReady set then moves the state to PLAYING.
     */
    @Override
    public void play() {
        String str = this.logTag;
        setState(8);
        this.pendingResume = false;
        this.player.setPlayWhenReady(true);
    }

    /**
     * A different track, or the current one whose URL is still unknown, is loaded from scratch,
     * and so is any track when forceReload is set. For the current loaded track, playWhenReady
     * seeks and resumes. Without it, the player is paused only when not PLAYING, so a playing
     * track keeps playing. track must not be null, since equals is called on it.
     */
    @Override
    public void prepare(ExtendedTrackData track, int position, boolean playWhenReady, int retryCount, boolean forceReload) {
        String str = this.logTag;
        Object[] objArr = {track, Boolean.valueOf(playWhenReady)};
        this.retryCount = retryCount;
        if (!track.equals(this.currentTrack) || this.currentUrl == null) {
            loadTrack(track, position, playWhenReady);
        } else if (forceReload) {
            loadTrack(track, position, playWhenReady);
        } else {
            String str2 = this.logTag;
            Object[] objArr2 = new Object[1];
            objArr2[0] = getStateName(this.state);
            if (playWhenReady) {
                seekInternal(position);
                if (!isPlaying()) {
                    play();
                }
            } else if (!isPlaying()) {
                this.player.setPlayWhenReady(false);
            }
        }
    }

    /**
     * Tears down in reverse order of the constructor: the player, then its thread, then the cache
     * listener registration.
     */
    @Override
    public void release() {
        String str = TAG;
        if (this.state != 9) {
            this.player.release();
        }
        if (this.playerThread.isAlive()) {
            this.playerThread.quit();
        }
        CacheEventSink cacheEventSink = this.cacheEventSink;
        TrackListener trackListener = this.trackListener;
        ((JukeboxCache) cacheEventSink).listeners.remove(trackListener);
    }

    /**
     * While FETCHING (1) there is no URL yet, so it only asks loadUrl to start playback when the
     * URL arrives; in any other state it plays at once.
     */
    @Override
    public void reset() {
        String str = this.logTag;
        int currentState = this.state;
        Object[] objArr = new Object[1];
        objArr[0] = getStateName(currentState);
        if (currentState == 1) {
            this.playWhenPrepared = true;
        } else {
            play();
        }
    }

    @Override
    public void seekTo(int newPosition) {
        String str = this.logTag;
        Object[] objArr = new Object[1];
        objArr[0] = String.valueOf(newPosition);
        seekInternal(newPosition);
    }

    @Override
    public void setEventListener(PlaybackEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Opens or closes the audio session with the controller and leaves the player's own
     * playWhenReady alone; does nothing without a current track.
     */
    @Override
    public void setPlayWhenReady(boolean open) {
        ExtendedTrackData track = this.currentTrack;
        if (track == null) {
            return;
        }
        if (open) {
            this.audioSessionController.openSession(this.audioSessionId, isUnplayable(track));
        } else {
            this.audioSessionController.closeSession(this.audioSessionId);
        }
    }

    @Override
    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    /**
     * Track type 1 is audio and message type 2 is the volume message in ExoPlayer 2, so only audio
     * renderers get the value. loadUrl repeats this with the stored volume after each prepare.
     */
    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        float f = this.volume;
        for (Renderer renderer : this.renderers) {
            if (renderer.getTrackType() == 1) {
                this.player.createMessage(renderer).setType(2).setPayload(Float.valueOf(f)).send();
            }
        }
    }

    /**
     * Clears playWhenPrepared so a pending load will not start playback. Unless the state is
     * STOPPED, it rewinds to 0. It returns true only when it interrupted playback, which is left
     * TRANSIENT with pendingResume, so the ready callback reports STOPPED. The track and its cache
     * work are kept.
     */
    @Override
    public boolean stop() {
        String str = this.logTag;
        this.playWhenPrepared = false;
        boolean stopped = false;
        if (this.state != 6) {
            int position = (int) this.player.getCurrentPosition();
            boolean wasPlaying = this.player.getPlayWhenReady();
            String str2 = this.logTag;
            Object[] objArr = new Object[2];
            objArr[0] = String.valueOf(position);
            objArr[1] = String.valueOf(wasPlaying);
            if (position != 0) {
                seekInternal(0);
            }
            if (wasPlaying) {
                setState(8);
                this.pendingResume = true;
                stopped = true;
            }
        }
        this.player.setPlayWhenReady(false);
        return stopped;
    }

    /**
     * A repeated state is ignored. With a current track, entering PLAYING opens the audio session,
     * and entering STOPPED, PAUSED or ERROR (6, 5, 7) closes it; other transitions leave it alone.
     * The notification is posted to the player thread, so it runs after this call and reads
     * currentTrack as it is then.
     */
    public final void setState(int newState) {
        String str = this.logTag;
        Object[] objArr = new Object[1];
        objArr[0] = getStateName(newState);
        int oldState = this.state;

        if (newState != oldState) {
            this.state = newState;
            if (!isPlaying() || this.currentTrack == null) {
                boolean z = true;
                if (newState != 6) {
                    if (newState != 5) {
                        if (newState != 7) {
                            z = false;
                        }
                    }
                }
                if (z) {
                    setPlayWhenReady(false);
                }
            } else {
                setPlayWhenReady(true);
            }
            this.playerHandler.post(new StateChangeTask(this, oldState, newState));
        }
    }

    /**
     * Sends the transition and the current duration to the position listener, unless no track is
     * current, e.g. after cancel.
     */
    public static void notifyBuffering(JukeboxPlayer jukebox, int oldState, int newState) {
        ExtendedTrackData track = jukebox.currentTrack;
        if (track == null) {
            String str = TAG;
        } else {
            jukebox.positionListener.onPositionUpdate(oldState, newState, track, jukebox.getDuration());
        }
    }

    public static void notifyError(JukeboxPlayer jukebox, Exception exc) {
        ExtendedTrackData track = jukebox.currentTrack;
        if (track != null) {
            jukebox.eventListener.onError(track, exc, true);
        }
    }

    /**
     * Unlike the other notify helpers, it calls the listener even when currentTrack is null.
     */
    public static void notifyVolume(JukeboxPlayer jukebox, float f) {
        ExtendedTrackData track = jukebox.currentTrack;
        jukebox.eventListener.onVolumeChanged(track, f);
    }

    /**
     * Does nothing when the URL equals currentUrl, and two nulls also count as equal. For a new
     * URL it enters TRANSIENT and prepares a progressive source whose data sources come from
     * MediaSourceFactory with the size and cipher. It then sends the stored volume again, seeks to
     * startPosition and, if playWhenPrepared is set, plays and reports the duration.
     */
    public final void loadUrl(String url, CipherSource cipherSource, long size, int retryCount) {
        if (!TextUtils.equals(url, this.currentUrl)) {
            String str2 = this.logTag;
            Object[] objArr = new Object[1];
            objArr[0] = url;
            this.currentUrl = url;
            Object[] objArr2 = {url, Long.valueOf(size), cipherSource};
            this.retryCount = retryCount;
            setState(8);
            ProgressiveStream streamConfig = new ProgressiveStream(size, cipherSource, new SystemClock2());
            try {
                com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
                MediaSourceFactory dataSourceFactory = new MediaSourceFactory(this, streamConfig);
                com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy loadErrorPolicy = new com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy();
                com.google.android.exoplayer2.util.Assertions.checkState(true);
                Uri uri = Uri.parse(url);
                com.google.android.exoplayer2.source.ProgressiveMediaSource mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                        .setLoadErrorHandlingPolicy(loadErrorPolicy)
                        .setContinueLoadingCheckIntervalBytes(1024 * 1024)
                        .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
                // Resetting position and state drops the previous source's position, so the seek
                // to startPosition below is what places playback.
                this.player.prepare(mediaSource, true, true);
                float f = this.volume;
                for (Renderer renderer : this.renderers) {
                    if (renderer.getTrackType() == 1) {
                        this.player.createMessage(renderer).setType(2).setPayload(Float.valueOf(f)).send();
                    }
                }
            } catch (Exception e) {
                String str3 = this.logTag;
                Object[] objArr3 = new Object[1];
                objArr3[0] = e.getMessage();
                ExtendedTrackData track = this.currentTrack;
                if (track != null) {
                    this.eventListener.onError(track, e, true);
                }
            }
            // The state is TRANSIENT here, not PREPARING, so seekInternal does not skip this seek.
            seekInternal(this.startPosition);
            if (this.playWhenPrepared) {
                play();
                long duration = getDuration();
                this.eventListener.onPositionChanged(this.currentTrack, duration);
            }
        }
    }

    /**
     * Always passes through PREPARING (3), then resets the URL, start position and autoplay flag
     * for the new track and pauses the player. A favorite track goes to the cache fetch and
     * finishes through TrackEventListener. Any other track is resolved here: an explicit track
     * uses its source, a sponsored track uses a URL the cache resolves at its chosen quality and
     * stores on the entity, and the rest use a cache-store lookup.
     */
    public final void loadTrack(ExtendedTrackData track, int position, boolean playWhenReady) {
        String str = this.logTag;
        Object[] objArr = new Object[2];
        objArr[0] = track;
        objArr[1] = Boolean.valueOf(playWhenReady);
        setState(3);
        ExtendedTrackData previous = this.currentTrack;
        this.currentTrack = track;
        this.currentUrl = null;
        this.startPosition = position;
        this.playWhenPrepared = playWhenReady;
        this.player.setPlayWhenReady(false);
        // FETCHING (1) lets reset defer playback until the cache reports a URL.
        if (this.currentTrack.isFavorite()) {
            if (this.currentTrack == null) {
                String str2 = this.logTag;
            } else {
                setState(1);
                // Preparing the same track again keeps its fetch running: fetch skips a track that
                // is still downloading, and loads a finished one from the cache again.
                if (!this.currentTrack.equals(previous)) {
                    ((JukeboxCache) this.cacheEventSink).cancel(previous);
                }
                ((JukeboxCache) this.cacheEventSink).fetch(this.currentTrack);
            }
        } else {
            ((JukeboxCache) this.cacheEventSink).cancel(previous);
            String streamUrl = null;
            // Only the cache-store branch knows the size; every other URL keeps -1.
            long size = -1;
            if (this.currentTrack.isExplicit()) {
                streamUrl = this.currentTrack.getSource();
            } else if (this.currentTrack.isSponsored()) {
                try {
                    int quality = ((JukeboxCache) this.cacheEventSink).resolveQuality(this.currentTrack);
                    ((QueueTrackEntity) this.currentTrack).extra = ((JukeboxCache) this.cacheEventSink).resolveUrl(this.currentTrack, quality).url;
                    streamUrl = ((QueueTrackEntity) this.currentTrack).extra;
                } catch (IllegalStateException e4) {
                    String str4 = this.logTag;
                }
            } else {
                try {
                    CacheStore.Entry entry = this.cacheStore.lookup(this.currentTrack.getSource(), CacheStore.DEFAULT_OPTIONS);
                    streamUrl = entry.url;
                    size = entry.size;
                } catch (StorageException e5) {
                    streamUrl = this.currentTrack.getSource();
                }
            }
            if (streamUrl != null) {
                loadUrl(streamUrl, null, size, this.retryCount);
            } else {
                // No URL: the error is reported as fatal and the state stays PREPARING, since
                // loadUrl never ran.
                IllegalStateException illegalStateException = new IllegalStateException("The track: [ " + track + " ] url was Null and it should not be");
                ExtendedTrackData current = this.currentTrack;
                if (current != null) {
                    this.eventListener.onError(current, illegalStateException, true);
                }
            }
        }
    }

    /**
     * Names ExoPlayer's playback states 1 to 4; any other value gets Exo.Unknown followed by the
     * number.
     */
    public static String getExoStateName(int i) {
        if (i == 1) {
            return "Exo.Idle";
        }
        if (i == 2) {
            return "Exo.Buffering";
        }
        if (i == 3) {
            return "Exo.Ready";
        }
        if (i != 4) {
            return "Exo.Unknown:" + String.valueOf(i);
        }
        return "Exo.Ended";
    }

    /**
     * These codes differ from ExoPlayer's: 4 is PLAYING here but ended in getExoStateName.
     */
    public static String getStateName(int i) {
        switch (i) {
            case 0:
                return "DEFAULT";
            case 1:
                return "FETCHING";
            case 2:
                return "BUFFERING";
            case 3:
                return "PREPARING";
            case 4:
                return "PLAYING";
            case 5:
                return "PAUSED";
            case 6:
                return "STOPPED";
            case 7:
                return "ERROR";
            case 8:
                return "TRANSIENT";
            case 9:
                return "RELEASED";
            default:
                return "???";
        }
    }
}
