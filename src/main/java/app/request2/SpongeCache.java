package app.request2;

import app.async.NamedThreadFactory;
import app.cache.loader.CachedFetcher;
import app.executor.PriorityExecutor;
import app.functional.ConstantSupplier;
import app.functional.Supplier;
import app.logging.Logger;
import app.logging.NoOpLogger;
import app.network.NetworkMonitor;
import app.util.AppHelpers;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The entry point for the Sponge library.<br/><br/>
 * <p>
 * Configure it using a {@link SpongeCache.Builder builder}.<br/><br/>
 * <p>
 * You can then submit a request using {@link #load(SpongeRequest)}
 */
public class SpongeCache {
    public final Scheduler subscribeScheduler;
    public final Scheduler convertScheduler;
    public RequestDispatcher taskRunner;
    public Logger config;
    public final Set<CacheSession> sessions = Collections.newSetFromMap(new ConcurrentHashMap<CacheSession, Boolean>());

    private SpongeCache(Logger config, ExecutorService cacheExecutor, ExecutorService convertDbExecutor, ExecutorService convertExecutor, ExecutorService networkExecutor,
                        ExecutorService stickyExecutor, ExecutorService transformExecutor, CachedFetcher cacheRequestRunner, HttpExecutor cacheStoreHttp,
                        ConverterHolder convertCacheRequestRunner, ResponseStore stickyCallback, LoadSink converter) {
        // The dispatcher gets every executor and collaborator. This class keeps only the logger
        // and the two schedulers.
        taskRunner = new RequestDispatcher(cacheExecutor, convertDbExecutor, convertExecutor, networkExecutor, stickyExecutor, transformExecutor,
                cacheRequestRunner, cacheStoreHttp, convertCacheRequestRunner, stickyCallback, converter, config);
        this.config = config;
        // Each instance creates its own cached pool, so subscribe threads are created on demand
        // and are never shared with another instance.
        this.subscribeScheduler = Schedulers.from(Executors.newCachedThreadPool(new NamedThreadFactory("RxSubscribe")));
        // Conversion in Rx chains runs on the same executor as transform tasks. With the default
        // single-thread executor, the two run strictly one after another.
        this.convertScheduler = Schedulers.from(transformExecutor);
    }

    /**
     * Loads the given mRequest.
     *
     * @param request The mRequest to load
     * @return An {@link Observable} emitting the result of the request
     */
    public <T> Observable<T> load(SpongeRequest<T> request) {
        // A new factory is created for every call, and all three stages of the chain share that
        // one factory.
        ObservableFactory factory = new ObservableFactory(this);
        // Observable.create defers the work until subscription, which ObservableBridge moves to
        // the subscribe scheduler. The raw response is then flat-mapped, and the result is
        // unwrapped last.
        return Observable
                .create(new ObservableFactory.RequestOnSubscribe(factory.component, factory.logger, request))
                .compose(new ObservableBridge(factory))
                .flatMap(new ResponseFlatMap(factory))
                .map(new ResultMapper(factory));
    }

    public CacheSession createSession() {
        return new CacheSession(this);
    }

    /**
     * Registers a session that has started; closeSession removes it again.
     */
    public void attach(CacheSession session) {
        sessions.add(session);
    }

    public void closeSession(CacheSession session) {
        sessions.remove(session);
    }

    /**
     * Fields are public and may be set directly. build() fills any that are still null with
     * defaults. cacheRequestRunner and convertCacheRequestRunner have no default.
     */
    public static class Builder {
        public Supplier<OkHttpClient> cacheStoreFactory;
        public ExecutorService convertDbExecutor;
        public ExecutorService cacheExecutor;
        public ExecutorService convertExecutor;
        public NetworkMonitor cacheDb;
        public ExecutorService networkExecutor;
        public ExecutorService stickyExecutor;
        public ExecutorService transformExecutor;
        public ResponseStore stickyDelivery;
        public ConverterHolder convertCacheRequestRunner;
        public CachedFetcher cacheRequestRunner;
        public HttpExecutor cacheStore;
        public LoadSink converter;

        public Logger config;

        /**
         * The monitor is used only to create the default ResponseStore when stickyDelivery is left
         * unset.
         */
        public Builder(NetworkMonitor cacheStoreDb) {
            this.cacheDb = cacheStoreDb;
        }

        /**
         * Sets the processor to use for cache requests
         *
         * @param cacheRequestRunner The processor
         * @return This, for chaining calls
         */
        public Builder setCacheRequestRunner(CachedFetcher cacheRequestRunner) {
            this.cacheRequestRunner = cacheRequestRunner;
            return this;
        }

        /**
         * build() writes the defaults it creates back into this builder's fields, so a second call
         * reuses the same executors and client.
         */
        public SpongeCache build() {
            // The logger is defaulted first because TraceFactory and HttpExecutor below both take
            // it.
            if (config == null)
                config = new NoOpLogger();

            if (converter == null)
                converter = new TraceFactory(config);

            // Default pools: cache 2, convert-in-DB 1, convert 2, network 3 and sticky callbacks
            // 1, each with a 30 second keep-alive. Cache and convert keep their core threads; the
            // others let idle core threads end after 30 seconds. The casts require
            // PriorityExecutor.create to return a ThreadPoolExecutor.
            if (cacheExecutor == null) {
                cacheExecutor = PriorityExecutor.create(2, 2, 30, TimeUnit.SECONDS, "SpongeCache");
                ((ThreadPoolExecutor) cacheExecutor).allowCoreThreadTimeOut(false);
            }

            if (convertDbExecutor == null) {
                convertDbExecutor = PriorityExecutor.create(1, 1, 30, TimeUnit.SECONDS, "SpongeConvert_inDB");
                ((ThreadPoolExecutor) convertDbExecutor).allowCoreThreadTimeOut(true);
            }

            if (convertExecutor == null) {
                convertExecutor = PriorityExecutor.create(2, 2, 30, TimeUnit.SECONDS, "SpongeConvert");
                ((ThreadPoolExecutor) convertExecutor).allowCoreThreadTimeOut(false);
            }

            if (networkExecutor == null) {
                networkExecutor = PriorityExecutor.create(3, 3, 30, TimeUnit.SECONDS, "SpongeNetwork");
                ((ThreadPoolExecutor) networkExecutor).allowCoreThreadTimeOut(true);
            }

            if (stickyExecutor == null) {
                stickyExecutor = PriorityExecutor.create(1, 1, 30, TimeUnit.SECONDS, "SpongeStickyCallback");
                ((ThreadPoolExecutor) stickyExecutor).allowCoreThreadTimeOut(true);
            }

            // A single thread, so transforms run one at a time in submission order.
            if (transformExecutor == null)
                transformExecutor = Executors.newSingleThreadExecutor(new
                        NamedThreadFactory("SpongeTransformer"));

            if (stickyDelivery == null) {
                stickyDelivery = new ResponseStore(cacheDb);
            }

            // A supplied cacheStore takes precedence, and cacheStoreFactory is consulted only to
            // build the default. If no factory is set, one OkHttpClient is created and every get
            // returns it.
            if (cacheStore == null) {
                if (cacheStoreFactory == null) {
                    OkHttpClient defaultClient = new OkHttpClient();
                    cacheStoreFactory = new ConstantSupplier(defaultClient);
                }
                cacheStore = new HttpExecutor(cacheStoreFactory, config);
            }

            // These two have no default. If either is missing, build() throws after the defaults
            // above have already been created and stored.
            AppHelpers.checkNotNullWithMessage(cacheRequestRunner, "You must provide a cacheRequestRunner");
            AppHelpers.checkNotNullWithMessage(convertCacheRequestRunner, "You must provide a convertCacheRequestRunner");

            return new SpongeCache(config, cacheExecutor, convertDbExecutor, convertExecutor, networkExecutor,
                    stickyExecutor, transformExecutor, cacheRequestRunner, cacheStore, convertCacheRequestRunner,
                    stickyDelivery, converter);
        }

        /**
         * Sets the processor to convert cached requests
         *
         * @param convertCacheRequestRunner The processor
         * @return This, for chaining calls
         */
        public Builder setConvertCacheRequestRunner(ConverterHolder convertCacheRequestRunner) {
            this.convertCacheRequestRunner = convertCacheRequestRunner;
            return this;
        }

        /**
         * Sets the HTTP processor to use
         *
         * @param cacheStore The HTTP processor to use
         * @return This, for chaining calls
         */
        public Builder setCacheStore(HttpExecutor cacheStore) {
            this.cacheStore = cacheStore;
            return this;
        }

        /**
         * Sets the load sink
         *
         * @param converter The load sink
         * @return This, for chaining calls
         */
        public Builder setConverter(LoadSink converter) {
            this.converter = converter;
            return this;
        }

        /**
         * Sets the logger
         *
         * @param config The logger
         * @return This, for chaining calls
         */
        public Builder setConfig(Logger config) {
            this.config = config;
            return this;
        }
    }
}
