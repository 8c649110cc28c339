package app.player.audio2;

import android.content.Context;

import c.c.a.j.download.CacheEventSink;
import app.player.AudioSessionController;
import app.player.HandlerFactory;
import app.player.HandlerThreadFactory;
import app.player.PlaybackController;
import app.player.ResourceStringResolver;
import app.logging.CrashlyticsLogger;
import com.example.app.storage.cache.disk.store.CacheStore;

/**
 * An implementation of the {@link PlayerFactory} used to create {@link LegacyPlayer} instances.
 */
public class DefaultPlayerFactory implements PlayerFactory {

    private final Context context;
    private final CacheEventSink playlist;
    private final AudioSessionController outputController;
    private final MediaSourceFactory mediaSourceFactory;
    private final ExoPlayerFactory exoPlayerFactory;
    private final ResourceStringResolver resolver;
    private final HandlerThreadFactory handlerThreadFactory;
    private final HandlerFactory handlerFactory;
    private final CacheStore cacheStore;
    private final CrashlyticsLogger errorReporter;

    /**
     * Creates a new instance.
     *
     * @param context              the {@link Context} to use
     * @param playlist             the {@link CacheEventSink} to use
     * @param outputController     the {@link AudioSessionController} to use
     * @param mediaSourceFactory   the {@link MediaSourceFactory} to use
     * @param exoPlayerFactory     the {@link ExoPlayerFactory} to use
     * @param resolver             the {@link ResourceStringResolver} to use
     * @param handlerThreadFactory the {@link HandlerThreadFactory} to use
     * @param handlerFactory       the {@link HandlerFactory} to use
     * @param cacheStore           the {@link CacheStore} to use
     */
    public DefaultPlayerFactory(Context context, CacheEventSink playlist,
                                AudioSessionController outputController,
                                MediaSourceFactory mediaSourceFactory,
                                ExoPlayerFactory exoPlayerFactory, ResourceStringResolver resolver,
                                HandlerThreadFactory handlerThreadFactory,
                                HandlerFactory handlerFactory, CacheStore cacheStore) {
        // One logger is created here and shared by every player this factory makes.
        CrashlyticsLogger reporter = new CrashlyticsLogger();

        this.context = context;
        // All players share this cache sink and the other collaborators below.
        this.playlist = playlist;
        this.outputController = outputController;
        this.mediaSourceFactory = mediaSourceFactory;
        this.exoPlayerFactory = exoPlayerFactory;
        this.resolver = resolver;
        this.handlerThreadFactory = handlerThreadFactory;
        this.handlerFactory = handlerFactory;
        this.cacheStore = cacheStore;
        this.errorReporter = reporter;
    }

    /**
     * Each call builds a player that starts its own playback thread and registers with the shared
     * cache, so every instance needs release() to stop both.
     */
    @Override
    public PlaybackController createPlayer(int id) {
        return new LegacyPlayer(context, playlist, id, outputController, mediaSourceFactory,
                exoPlayerFactory, resolver, handlerThreadFactory, handlerFactory, cacheStore,
                errorReporter);
    }
}
