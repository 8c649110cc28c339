package app.player;

import android.content.Context;
import android.os.Handler;

import c.c.a.j.download.CacheEventSink;
import app.logging.CrashlyticsLogger;
import app.player.audio2.PlayerFactory;
import common.storage.CacheStore;

/**
 * Creates {@link JukeboxPlayer} instances, one per audio session id, from the objects
 * handed to the constructor.
 */
public class PlaybackControllerFactory implements PlayerFactory {

    public final Context context;
    public final CacheEventSink httpCacheClient;
    public final AudioSessionController provider;
    public final RenderersBuilder builder;
    public final PlayerFactory2 playerFactory;
    public final ResourceStringResolver dataSourceFactory;
    public final HandlerThreadFactory handlerThreadFactory;
    public final HandlerFactory handlerFactory;
    public final Handler defaultHandler;
    public final CacheStore downloadEmitter;
    public final CrashlyticsLogger logger;

    /**
     * Creates a new {@code PlaybackControllerFactory} with the objects used in
     * {@link #createPlayer(int)}.
     *
     * @param context Context {@code Context} object used for initializations
     * @param httpCacheClient {@code CacheEventSink} for the track downloads.
     * @param provider {@code AudioSessionController} passed on to the player.
     */
    public PlaybackControllerFactory(
            Context context,
            CacheEventSink httpCacheClient,
            AudioSessionController provider,
            RenderersBuilder renderersBuilder,
            PlayerFactory2 playerFactory2,
            ResourceStringResolver stringResolver,
            HandlerThreadFactory handlerThreadFactory,
            HandlerFactory handlerFactory,
            Handler defaultHandler,
            CacheStore cacheStore
    ) {
        // The logger is created here rather than passed in, so every player built by this factory
        // shares this one CrashlyticsLogger instance.
        this.logger = new CrashlyticsLogger();
        this.context = context;
        this.httpCacheClient = httpCacheClient;
        this.provider = provider;
        this.builder = renderersBuilder;
        this.playerFactory = playerFactory2;
        this.dataSourceFactory = stringResolver;
        this.handlerThreadFactory = handlerThreadFactory;
        this.handlerFactory = handlerFactory;
        this.defaultHandler = defaultHandler;
        this.downloadEmitter = cacheStore;
    }


    /**
     * Creates a {@link JukeboxPlayer}.
     *
     * @param sessionId Audio session id for the {@code JukeboxPlayer} to use.
     * @return {@code PlaybackController} implementation.
     */
    @Override
    public PlaybackController createPlayer(int sessionId) {
        // Each call builds a new JukeboxPlayer. Only the session id differs between players; all
        // other collaborators are the same instances held by this factory.
        return new JukeboxPlayer(context, httpCacheClient, sessionId, this.provider, builder,
                playerFactory, dataSourceFactory, handlerThreadFactory, handlerFactory, defaultHandler,
                downloadEmitter, this.logger);
    }
}
