/*
 * Builds the app's MediaPlayer from settings fixed at construction. Each createPlayer call makes a
 * new equaliser gate and chooses one of two controller factories by seamless. It wraps that
 * factory in a PlaylistPlayer running on a new handler thread, or in an AudioPlayer, depending on
 * threaded. The result is returned inside a ForwardingPlayer with the listener attached. Every
 * call creates new objects except the shared context, cache, handler and listener.
 */
package app.player;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import common.storage.CacheStore;
import app.jukebox.EqualiserGate;
import app.jukebox.PreferencesStore;
import c.c.a.j.download.JukeboxCache;
import app.network.RequestFactory;
import app.player.audio2.DefaultPlayerFactory;
import app.player.audio2.ExoPlayerFactory;
import app.player.audio2.MediaSourceFactory;

/**
 * Factory to create media player
 */
public class PlayerFactory {
    public final Context context;
    public final Handler handler;

    public final JukeboxCache cache;
    public final MediaPlayerListener listener;

    /**
     * Chooses PlaylistPlayer (true), which gets the transition thread's Looper, or AudioPlayer
     * (false) in createPlayer.
     */
    public final boolean threaded;

    /**
     * Chooses PlaybackControllerFactory over DefaultPlayerFactory. Only that branch receives the
     * handler and the fadeEnabled flag.
     */
    public final boolean seamless;
    public final boolean fadeEnabled;

    public PlayerFactory(
            Context context,
            boolean threaded,
            JukeboxCache cache,
            MediaPlayerListener listener,
            Handler handler,
            boolean seamless,
            boolean useTransition) {
        this.context        = context;
        this.threaded       = threaded;
        this.cache          = cache;
        this.listener       = listener;
        this.handler        = handler;

        this.seamless       = seamless;
        // useTransition is stored as fadeEnabled and only reaches RenderersBuilder in the seamless
        // branch.
        this.fadeEnabled    = useTransition;
    }

    public MediaPlayer createPlayer() {
        PreferencesStore      settings = new PreferencesStore(context);
        AudioEffectBroadcaster broadcaster = new AudioEffectBroadcaster(context);
        EqualiserGate        equalizer = new EqualiserGate(settings, broadcaster);

        // Started before the player is built because HandlerThread.getLooper returns null until
        // the thread is running, and PlaylistPlayer needs that Looper.
        HandlerThread thread = new HandlerThread("JukeboxTransitions");
        thread.start();

        app.player.audio2.PlayerFactory factory;
        if (seamless) {
            factory = new PlaybackControllerFactory(
                    context,
                    cache,
                    equalizer,
                    new RenderersBuilder(fadeEnabled),
                    new PlayerFactory2(),
                    new ResourceStringResolver(),
                    new HandlerThreadFactory(),
                    new HandlerFactory(),
                    handler,
                    new CacheStore(new RequestFactory()));
        } else {
            factory = new DefaultPlayerFactory(
                    context,
                    cache,
                    equalizer,
                    new MediaSourceFactory(),
                    new ExoPlayerFactory(),
                    new ResourceStringResolver(),
                    new HandlerThreadFactory(),
                    new HandlerFactory(),
                    new CacheStore(new RequestFactory()));
        }

        MediaPlayer player = threaded ?
                new PlaylistPlayer(factory, thread.getLooper()) :
                new AudioPlayer(factory);
        // Nothing in the AudioPlayer path holds this Looper, so the thread is quit rather than
        // left idling.
        if (!threaded) {
            thread.quit();
        }

        ForwardingPlayer forward = new ForwardingPlayer(player, cache);
        // The listener is added on the ForwardingPlayer's delegate field directly.
        forward.delegate.addListener(listener);
        return forward;
    }
}
