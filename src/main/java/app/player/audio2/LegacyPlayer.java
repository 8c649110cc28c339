/*
 * Plays one track at a time on a single-renderer ExoPlayer, tracked by an integer state machine.
 * prepare decides whether the track is new. prepareTrack then either asks the JukeboxCache to
 * fetch it, or finds a URL from the track itself, the cache's quality lookup or the CacheStore.
 * loadSource then builds the data source, sample source and renderer and prepares the player.
 * setState records each transition, opens or closes the audio session through the output
 * controller, and posts a StateUpdateRunnable to the playback thread. Listeners and runnables in
 * the package reach the private fields through the static accessors.
 */
package app.player.audio2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import app.util.AppHelpers;

import app.timing.SystemClock2;
import c.c.a.j.cache.CipherSource;
import c.c.a.j.download.CacheEventSink;
import c.c.a.j.download.JukeboxCache;
import c.c.a.j.download.TrackListener;
import app.player.AudioSessionController;
import app.player.HandlerFactory;
import app.player.HandlerThreadFactory;
import app.player.PlaybackController;
import app.player.PlaybackEventListener;
import app.player.PositionListener;
import app.player.ResourceStringResolver;
import app.queue.model.QueueTrackEntity;
import app.jukebox.track.ExtendedTrackData;
import app.logging.CrashlyticsLogger;
import com.example.app.storage.cache.disk.store.CacheMissException;
import com.example.app.storage.cache.disk.store.CacheStore;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.ExoPlayerImpl;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer.upstream.DefaultAllocator;

import java.util.Random;

/**
 * A {@link PlaybackController} using ExoPlayer internally for playback management.
 */
public class LegacyPlayer implements PlaybackController {
    static final String TAG = "h";

    /**
     * Values held in state. getStateName maps each one to a label, and isPlaying is true only for
     * STATE_PLAYING.
     */
    private static final int STATE_DEFAULT = 0;
    private static final int STATE_FETCHING = 1;
    private static final int STATE_BUFFERING = 2;
    private static final int STATE_PREPARING = 3;
    private static final int STATE_PLAYING = 4;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_STOPPED = 6;
    private static final int STATE_ERROR = 7;
    /**
     * Entered before seeks, play, pause and stop requests and while a new source is loaded.
     */
    private static final int STATE_TRANSIENT = 8;

    private final AudioSessionController outputController;

    /**
     * Kept so loadSource can apply it to each new renderer. It starts at full volume.
     */
    private float volume = 1;
    private final String userAgent;
    private final CacheEventSink playlist;
    private final MediaSourceFactory mediaSourceFactory;
    private final CacheStore cacheStore;
    /**
     * Handler bound to playbackThread. Renderer events and the runnables posted by setState run on
     * it.
     */
    private final Handler playbackHandler;
    private final HandlerThread playbackThread;
    private final ExoPlayer exoPlayer;
    private CrashlyticsLogger errorReporter;

    private PositionListener positionListener;
    private PlaybackEventListener eventListener;

    /**
     * Current STATE_* value. Assign it only through setState, so that each change updates the
     * audio session and is posted to the playback thread.
     */
    private int state;
    /**
     * Whether playback starts once a source is loaded. prepareTrack and reset set it, and stop and
     * cancel clear it.
     */
    private boolean playWhenReady;
    private int loadPriority;
    /**
     * True when stop or cancel paused the player, false after pause or play. Package listeners
     * read it through isStalled.
     */
    private boolean stalled;
    private boolean playRequested;
    private int audioSessionId;
    private final String logPrefix;
    /**
     * Renderer built by the latest loadSource. It is null until then, and setVolume sends no
     * message while it is null.
     */
    private AudioTrackRenderer mediaSource;
    /**
     * Position from prepare. loadSource seeks to it once the new source is prepared.
     */
    private int startPosition;

    private final Random random;

    private ExtendedTrackData currentTrack;
    /**
     * URL of the loaded source. prepareTrack sets it to null, which makes prepare re-prepare the
     * track and lets loadSource reload even the same URL.
     */
    private String currentUrl;

    private final TrackListener trackListener = new RendererEventListener(this);
    private final ExoPlayer.Listener playerListener = new PlayerStateListener(this);
    private final AudioTrackRenderer.AudioRendererListener sourceEventListener = new AudioErrorListener(this);

    /**
     * Creates a new instance.
     *
     * @param context            the {@link Context} to use
     * @param playlist           the {@link CacheEventSink} that fetches the tracks
     * @param id                 the identifier, used in the log prefix
     * @param outputController   the controller that opens and closes the audio output session
     * @param mediaSourceFactory the {@link MediaSourceFactory} used to create the audio renderer
     * @param exoPlayerFactory   the {@link ExoPlayerFactory} to use
     * @param resolver           the {@link ResourceStringResolver} that provides the user agent
     * @param threadFactory      the {@link HandlerThreadFactory} that creates the playback thread
     * @param handlerFactory     the {@link HandlerFactory} that creates the playback handler
     * @param cacheStore         the {@link CacheStore} to check for already downloaded files
     * @param errorReporter      the {@link CrashlyticsLogger} instance to use
     */
    public LegacyPlayer(Context context, CacheEventSink playlist, int id,
                        AudioSessionController outputController, MediaSourceFactory mediaSourceFactory,
                        ExoPlayerFactory exoPlayerFactory, ResourceStringResolver resolver,
                        HandlerThreadFactory threadFactory, HandlerFactory handlerFactory,
                        CacheStore cacheStore, CrashlyticsLogger errorReporter) {
        this.random = new Random();
        this.positionListener = new NoOpProgressListener();
        this.eventListener = new NoOpEventListener();

        this.outputController = outputController;
        this.playlist = playlist;
        this.mediaSourceFactory = mediaSourceFactory;
        this.cacheStore = cacheStore;
        this.errorReporter = errorReporter;
        ((JukeboxCache) this.playlist).listeners.add(trackListener);

        // One renderer slot, matching the single audio renderer that loadSource installs.
        this.exoPlayer = exoPlayerFactory.create(1);
        ((ExoPlayerImpl) this.exoPlayer).addListener(playerListener);

        this.userAgent = resolver.resolveString(context, "ExampleJukebox");

        this.playbackThread = threadFactory.createHandlerThread("ExamplePlayerLegacy");
        this.playbackThread.start();
        // The thread is started before its looper is requested, so the handler is bound to a
        // running thread.
        this.playbackHandler = handlerFactory.createHandler(AppHelpers.awaitLooper(this.playbackThread));

        this.state = STATE_DEFAULT;
        this.stalled = false;
        // The load priority starts at 3 until prepare or loadSource supplies another value.
        this.loadPriority = 3;
        // For id 2 the prefix is "h[2]".
        this.logPrefix = TAG + "[" + id + "]";
    }

    @Override
    public void cancel() {
        ((JukeboxCache) playlist).cancel(currentTrack);

        // only stop the player if it is neither stopped nor paused
        if (state != STATE_STOPPED && state != STATE_PAUSED) {
            playWhenReady = false;

            // Rewinds to the start. If the player was set to play, it is paused and marked
            // stalled, the same steps that stop takes.
            if (state != STATE_STOPPED) {
                int pos = (int) ((ExoPlayerImpl) exoPlayer).getCurrentPosition();
                boolean playing = ((ExoPlayerImpl) exoPlayer).getPlayWhenReady();

                if (pos != 0) {
                    seekInternal(0);
                }
                if (playing) {
                    setState(STATE_TRANSIENT);
                    stalled = true;
                    ((ExoPlayerImpl) exoPlayer).setPlayWhenReady(false);
                }
            }
        }

        // With no current track, later reportError, notifyStarted and notifyProgress calls do
        // nothing.
        currentTrack = null;
    }

    @Override
    public int getAudioSessionId() {
        return audioSessionId;
    }

    @Override
    public int getCurrentPosition() {
        return (int) ((ExoPlayerImpl) exoPlayer).getCurrentPosition();
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    @Override
    public void pause() {
        if (state != STATE_PAUSED) {
            setState(STATE_TRANSIENT);
            stalled = false;
            ((ExoPlayerImpl) exoPlayer).setPlayWhenReady(false);
        }
    }

    @Override
    public void prepare(ExtendedTrackData track, int position, boolean playWhenReady, int loadPriority, boolean rePrepare) {
        this.loadPriority = loadPriority;
        // The same track with a loaded URL is prepared again only when rePrepare is set. Otherwise
        // only the position and play flag are applied to the current source.
        if (track.equals(currentTrack) && currentUrl != null) {
            if (rePrepare) {
                prepareTrack(track, position, playWhenReady);
            } else {
                if (playWhenReady) {
                    if (isPlaying()) {
                        seekInternal(position);
                    } else {
                        // The player is not playing, so after the seek play starts it.
                        seekInternal(position);
                        play();
                    }
                } else if (isPlaying()) {
                    ((ExoPlayerImpl) exoPlayer).setPlayWhenReady(false);
                }
            }
        } else {
            // A different track, or one whose URL is not loaded yet, always goes through
            // prepareTrack.
            prepareTrack(track, position, playWhenReady);
        }
    }

    @Override
    public void release() {
        if (state != 9) {
            ((ExoPlayerImpl) exoPlayer).release();
        }

        // Quitting ends the playback thread's looper, so runnables that setState posts after this
        // never run.
        if (playbackThread.isAlive()) {
            playbackThread.quit();
        }

        ((JukeboxCache) playlist).listeners.remove(trackListener);
    }

    @Override
    public void seekTo(int pos) {
        seekInternal(pos);
    }

    @Override
    public boolean stop() {
        // Returns true only when the player was set to play and is now paused. For example, a
        // paused player at 30 s is rewound to 0 and false is returned.
        playWhenReady = false;

        if (state != STATE_STOPPED) {
            int pos = (int) ((ExoPlayerImpl) exoPlayer).getCurrentPosition();
            boolean playing = ((ExoPlayerImpl) exoPlayer).getPlayWhenReady();

            if (pos != 0) {
                seekInternal(0);
            }
            if (playing) {
                setState(STATE_TRANSIENT);
                stalled = true;
                ((ExoPlayerImpl) exoPlayer).setPlayWhenReady(false);
                return true;
            }
        }
        return false;
    }

    @Override
    public void play() {
        setState(STATE_TRANSIENT);
        stalled = false;
        // The play request is recorded for the package's listeners, which read it through
        // isPlayRequested.
        playRequested = true;
        ((ExoPlayerImpl) exoPlayer).setPlayWhenReady(true);
    }

    @Override
    public void reset() {
        if (state == STATE_FETCHING) {
            // playback starts once the fetched source is loaded
            playWhenReady = true;
        } else {
            // Any state other than FETCHING starts playback at once.
            play();
        }
    }

    @Override
    public void setEventListener(PlaybackEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void setPositionListener(PositionListener progressListener) {
        this.positionListener = progressListener;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        // The volume is stored first, so a renderer built later still gets it through loadSource.
        AudioTrackRenderer renderer = mediaSource;
        if (renderer != null) {
            // the message of type 1 sets the volume of the renderer
            ((ExoPlayerImpl) exoPlayer).sendMessage(renderer, MediaCodecAudioTrackRenderer.MSG_SET_VOLUME, volume);
        }
    }

    /**
     * The player's duration is in milliseconds. An unknown duration (-1) is returned as 0.
     */
    @Override
    public long getDuration() {
        long durationMillis = ((ExoPlayerImpl) exoPlayer).getDuration();
        if (durationMillis == -1L) {
            return 0L;
        }
        return (int) durationMillis;
    }

    @Override
    public ExtendedTrackData getCurrentFormat() {
        return currentTrack;
    }

    // Accessors used by the listeners and runnables of this package.

    public static void seek(LegacyPlayer player, int position) {
        player.seekInternal(position);
    }

    public static void updateState(LegacyPlayer player, int newState) {
        // Lets listeners drive the state machine. setState still ignores a state that is already
        // current.
        player.setState(newState);
    }

    public static boolean isStalled(LegacyPlayer player) {
        return player.stalled;
    }

    public static boolean isPlayRequested(LegacyPlayer player) {
        return player.playRequested;
    }

    public static int getSessionId(LegacyPlayer player) {
        return player.audioSessionId;
    }

    public static AudioSessionController getOutputController(LegacyPlayer player) {
        return player.outputController;
    }

    public static ExtendedTrackData getTrack(LegacyPlayer player) {
        return player.currentTrack;
    }

    public static String getLogPrefix(LegacyPlayer player) {
        return player.logPrefix;
    }

    public static int getLoadPriority(LegacyPlayer player) {
        return player.loadPriority;
    }

    public static int getState(LegacyPlayer player) {
        return player.state;
    }

    public static int getStartPosition(LegacyPlayer player) {
        return player.startPosition;
    }

    public static ExoPlayer getExoPlayer(LegacyPlayer player) {
        return player.exoPlayer;
    }

    public static int setSessionId(LegacyPlayer player, int sessionId) {
        // Returns the id it stores, so a caller can assign and use it in one expression.
        player.audioSessionId = sessionId;
        return sessionId;
    }

    public static void reportError(LegacyPlayer player, Exception exception, boolean isCritical) {
        player.reportError(exception, isCritical);
    }

    public static boolean setPlayRequested(LegacyPlayer player, boolean playRequested) {
        player.playRequested = playRequested;
        return playRequested;
    }

    public static void loadSource(LegacyPlayer player, String url, CipherSource cipher, long offset, int loadPriority) {
        player.loadSource(url, cipher, offset, loadPriority);
    }

    public static void notifyStarted(LegacyPlayer player) {
        // Does nothing when no track is current, as after cancel.
        ExtendedTrackData track = player.currentTrack;
        if (track != null) {
            player.eventListener.onStarted(track);
        }
    }

    public static void notifyProgress(LegacyPlayer player, int seconds, int bufferedSec) {
        ExtendedTrackData track = player.currentTrack;
        if (track != null) {
            player.positionListener.onPositionUpdate(seconds, bufferedSec, track, player.getDuration());
        }
    }

    public static void notifyVolumeChanged(LegacyPlayer player, float volume) {
        ExtendedTrackData track = player.currentTrack;
        // Unlike the other notifiers, this one calls the listener even when the track is null.
        player.eventListener.onVolumeChanged(track, volume);
    }

    /**
     * Default listeners, so events can be sent before setPositionListener or setEventListener is
     * called.
     */
    private static final class NoOpProgressListener implements PositionListener {
        @Override
        public void onPositionUpdate(int seconds, int bufferedSec, ExtendedTrackData track, long duration) {
            // ignore this event
        }
    }

    private static final class NoOpEventListener implements PlaybackEventListener {
        @Override
        public void onError(ExtendedTrackData trackData, Exception exception, boolean isCritical) {
            // ignore this event
        }

        @Override
        public void onPositionChanged(ExtendedTrackData trackData, long duration) {
            // ignore this event
        }

        @Override
        public void onStarted(ExtendedTrackData track) {
            // ignore this event
        }

        @Override
        public void onVolumeChanged(ExtendedTrackData track, float volume) {
            // ignore this event
        }
    }

    private void loadSource(String url, CipherSource cipher, long offset, int loadPriority) {
        // do not reload if the url is the same as the one previously loaded
        if (TextUtils.equals(url, currentUrl)) {
            // A repeat of the same URL is ignored. Because currentUrl is set before loading, a
            // failed load is also not retried with that URL.
            return;
        }

        currentUrl = url;
        ((ExoPlayerImpl) exoPlayer).setSelectedTrack(0, 0);

        this.loadPriority = loadPriority;
        setState(STATE_TRANSIENT);

        // Rewinds first. startPosition is applied after the new source is prepared.
        seekInternal(0);

        // offset is the cached length from the CacheStore, or -1 when there is none. cipher is
        // null when prepareTrack is the caller.
        CachedDataSource cachedSource = new CachedDataSource(offset, cipher, new SystemClock2());
        try {
            // 64 KiB allocation segments. The sample source below buffers up to 10 * 1024 * 1024
            // bytes and tries the MP3, MP4 and ADTS extractors.
            DefaultAllocator allocator = new DefaultAllocator(64 * 1024);
            new Mp3Extractor();
            // The CachedDataSource is passed as the listener, so every read goes through it.
            CacheAwareDataSource dataSource = new CacheAwareDataSource(userAgent, cachedSource);
            ExtractorSampleSource sampleSource = new ExtractorSampleSource(Uri.parse(url), dataSource, allocator,
                    10 * 1024 * 1024, new Mp3Extractor(), new Mp4Extractor(),
                    new AdtsExtractor());
            this.mediaSource = mediaSourceFactory.create(sampleSource, playbackHandler, sourceEventListener, this.loadPriority);

            // prepare the player with the new renderer
            TrackRenderer[] renderers = {this.mediaSource};
            ((ExoPlayerImpl) exoPlayer).prepare(renderers);
            setVolume(volume);
        } catch (Exception exception) {
            // A failure is reported as critical, but the seek and play steps below still run.
            reportError(exception, true);
        }

        // A start position of 30,000 ms on a 200,000 ms track seeks to 30,000. With an unknown
        // duration it seeks to 0.
        seekInternal(startPosition);
        if (playWhenReady) {
            play();
            // Listeners get the duration as it is known right after prepare, which may still be 0.
            long duration = getDuration();
            eventListener.onPositionChanged(currentTrack, duration);
        }
    }

    private void prepareTrack(ExtendedTrackData track, int startPosition, boolean playWhenReady) {
        // While the state is PREPARING, seekInternal ignores seeks.
        setState(STATE_PREPARING);

        ExtendedTrackData lastTrack = currentTrack;
        currentTrack = track;
        // Clearing the URL lets loadSource accept the same URL again.
        currentUrl = null;
        this.startPosition = startPosition;
        this.playWhenReady = playWhenReady;
        ((ExoPlayerImpl) exoPlayer).setPlayWhenReady(false);
        ((ExoPlayerImpl) exoPlayer).setSelectedTrack(0, -1);

        // Favorite tracks are fetched by the JukeboxCache. The cancel and fetch are skipped when
        // the same track was already current, so a repeated prepare does not restart the fetch.
        if (currentTrack.isFavorite()) {
            if (currentTrack != null) {
                setState(STATE_FETCHING);

                boolean equals = currentTrack.equals(lastTrack);
                if (!equals) {
                    ((JukeboxCache) playlist).cancel(lastTrack);
                    ((JukeboxCache) playlist).fetch(currentTrack);
                }
            }
        } else {
            // cancel the fetch of the last track
            ((JukeboxCache) playlist).cancel(lastTrack);

            String url = null;
            // Stays -1 unless the CacheStore holds a copy of the track.
            long urlOffset = -1;
            // Explicit tracks use their source. Sponsored tracks are resolved through the cache's
            // quality and URL lookup. All others are looked up in the CacheStore first.
            if (currentTrack.isExplicit()) {
                url = currentTrack.getSource();
            } else if (currentTrack.isSponsored()) {
                try {
                    int quality = ((JukeboxCache) playlist).resolveQuality(currentTrack);
                    String urlString = ((JukeboxCache) playlist).resolveUrl(currentTrack, quality).url;
                    ((QueueTrackEntity) currentTrack).extra = urlString;
                    // The resolved URL is also stored on the track, which must be a
                    // QueueTrackEntity for this cast.
                    url = ((QueueTrackEntity) currentTrack).extra;
                } catch (IllegalStateException exception) {
                    // the url stays null and the error is reported below
                }
            } else {
                try {
                    // A cache hit gives a URL and its stored length, and the length is passed on
                    // as the offset.
                    CacheStore.CacheResult result = cacheStore.find(currentTrack.getSource(), CacheStore.MODE_READ);
                    url = result.url;
                    urlOffset = result.length;
                } catch (CacheMissException exception) {
                    // the track is not in the cache, use its source instead
                    url = currentTrack.getSource();
                }
            }

            // A null URL, left by a failed sponsored lookup, is reported as critical instead of
            // loaded.
            if (url != null) {
                loadSource(url, null, urlOffset, loadPriority);
            } else {
                reportError(new IllegalStateException("The track: [ " + track + " ] url was Null and it should not be"), true);
            }
        }
    }

    private void reportError(Exception exception, boolean isCritical) {
        // With no current track, the error is neither logged nor passed to the listener.
        if (currentTrack == null) {
            return;
        }

        // only a sample of the errors is sent to the error reporter
        if (random.nextDouble() <= 0.05) {
            // nextDouble is uniform in [0, 1), so about one error in twenty is logged here, while
            // every error reaches the event listener.
            errorReporter.logException(exception);
        }

        eventListener.onError(currentTrack, exception, isCritical);
    }

    private void seekInternal(int cursor) {
        // The target is clamped to the range 0 to duration. For 250,000 on a 200,000 ms track it
        // seeks to 200,000, and for -5 it seeks to 0. An unknown duration (-1) always gives 0.
        long totalDurationMsec = ((ExoPlayerImpl) exoPlayer).getDuration();
        long position;
        if (totalDurationMsec == -1L) {
            position = 0L;
        } else {
            position = Math.min(Math.max(0, cursor), totalDurationMsec);
        }

        // The seek is dropped only in PREPARING. Once FETCHING or TRANSIENT has been set, seeks go
        // through.
        if (state == STATE_PREPARING) {
            return;
        }

        setState(STATE_TRANSIENT);
        ((ExoPlayerImpl) exoPlayer).seekTo(position);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        ExtendedTrackData trackData = currentTrack;

        if (trackData == null) {
            return;
        }

        if (playWhenReady) {
            // Opens the output session for audioSessionId, telling the controller whether
            // isTrackUnplayable holds for the track. The ExoPlayer's own play flag is not changed
            // here.
            outputController.openSession(audioSessionId, isTrackUnplayable(trackData));
        } else {
            outputController.closeSession(audioSessionId);
        }
    }

    private void setState(int newState) {
        int oldState = state;
        // Repeating the current state changes nothing and posts no runnable.
        if (newState == oldState) {
            return;
        }
        state = newState;

        boolean isPlaying = newState == STATE_PLAYING;

        // Entering PLAYING opens the session, and entering STOPPED, PAUSED or ERROR closes it.
        // Other states leave the session as it is.
        if (isPlaying && currentTrack != null) {
            setPlayWhenReady(true);
        } else if (newState == STATE_STOPPED || newState == STATE_PAUSED || newState == STATE_ERROR) {
            setPlayWhenReady(false);
        }

        // The old and new states go to the playback thread, where StateUpdateRunnable runs after
        // this call returns.
        playbackHandler.post(new StateUpdateRunnable(this, oldState, newState));
    }

    /**
     * Displays a human-friendly representation of the state.
     *
     * @param state the state to convert
     * @return the human-friendly representation
     */
    public static String getStateName(final int state) {
        switch (state) {
            case STATE_DEFAULT:
                return "DEFAULT";
            case STATE_FETCHING:
                return "FETCHING";
            case STATE_BUFFERING:
                return "BUFFERING";
            case STATE_PREPARING:
                return "PREPARING";
            case STATE_PLAYING:
                return "PLAYING";
            case STATE_PAUSED:
                return "PAUSED";
            case STATE_STOPPED:
                return "STOPPED";
            case STATE_ERROR:
                return "ERROR";
            case STATE_TRANSIENT:
                return "TRANSIENT";
            default:
                // Any value outside 0 to 8 maps to "???".
                return "???";
        }
    }

    /**
     * Displays a human-friendly representation of an ExoPlayer state.
     *
     * @param state the state to convert
     * @return the human-friendly representation
     */
    public static String getExoStateName(final int state) {
        switch (state) {
            case 1:
                return "Exo.Idle";
            case 2:
                return "Exo.Preparing";
            case 3:
                return "Exo.Buffering";
            case 4:
                return "Exo.Ready";
            case 5:
                return "Exo.Ended";
            default:
                // Values outside 1 to 5 keep their number in the label, for example
                // "Exo.Unknown:7".
                return "Exo.Unknown:" + state;
        }
    }

    public static boolean isTrackUnplayable(ExtendedTrackData trackData) {
        // A null track counts as unplayable, and so does a track that is neither playable nor
        // readable.
        return trackData == null || (!trackData.isPlayable() && !trackData.isReadable());
    }
}
