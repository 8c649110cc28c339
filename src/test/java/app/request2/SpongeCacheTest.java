/*
 * Runs a string converter over real artist requests to the stub server, through a cache built with
 * a cached fetcher and a persist executor. The in-memory store acts as the converter's cache. Its
 * convert counts every gateway reply, parses it and stores the name with expiry receivedAt +
 * softTtl. The tests read that counter to tell a gateway call from a store hit. A fresh entry is
 * served without a fetch. A stale one is refetched, is kept when the refetch fails for an unknown
 * session, and is served without any fetch when the app is forced offline.
 */
package app.request2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import api.error.ApiErrorParser;
import api.request.GetArtistRequest;
import app.api.url.GatewayConfig;
import app.api.url.GatewayUrl;
import app.api.url.ParamsEncryptor;
import app.api.url.RequestParams;
import app.auth.ApiSession;
import app.auth.SessionState;
import app.cache.loader.CachedFetcher;
import app.cache.loader.PersistExecutor;
import app.logging.NoOpLogger;
import app.network.NetworkMonitor;
import app.network.exceptions.AuthException;
import app.network.exceptions.ClientException;
import app.network.exceptions.ParseException2;
import app.request.RequestBuilder2;
import app.timing.SystemClock2;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.ResponseBody;
import stubs.StubServer;

/**
 * A gateway request goes through the dispatcher to the stub gateway and back, and the cache-first
 * strategy decides by the cached entry's age whether the gateway is asked at all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SpongeCacheTest {

    /** Artist 9001 of stubs/data/catalog.json, reached with the session the stub holds open for user 8001. */
    private static final String ARTIST = "9001";
    /**
     * Must equal the artist name the stub server returns for ARTIST.
     */
    private static final String ARTIST_NAME = "Amber Lines";

    @BeforeClass
    public static void startServer() {
        // Started once for the class; both tests share the same server.
        StubServer.start();
    }

    @Test
    public void aMissingEntryIsFetchedFromTheGatewayAndAFreshOneIsServedFromTheCache() throws Exception {
        StoredNames store = new StoredNames();
        SpongeCache cache = newCache(new NetworkMonitor(RuntimeEnvironment.getApplication()));

        // The store is empty, so this first load goes to the gateway and convert runs once.
        assertEquals(ARTIST_NAME, load(cache, store, "stub-session-8001"));
        assertEquals(1, store.fetched);

        // The stored expiry, receivedAt + softTtl, is still ahead of the stale date, so this load
        // is served from the store and the count stays at 1.
        assertEquals(ARTIST_NAME, load(cache, store, "stub-session-8001"));
        assertEquals(1, store.fetched);
    }

    @Test
    public void aStaleEntryIsRefreshedAndIsStillServedWhenTheRefreshFailsOrTheAppIsOffline() throws Exception {
        StoredNames store = new StoredNames();
        NetworkMonitor monitor = new NetworkMonitor(RuntimeEnvironment.getApplication());
        SpongeCache cache = newCache(monitor);
        // Seeding under the request's describe() string relies on toCacheKey returning its input
        // unchanged.
        String key = artistRequest("stub-session-8001").describe();

        // Expiry 0 lies before any stale date, so loadFromCache reports the entry as stale.
        store.put(key, "Old Name", 0L);
        // The stale entry leads to a gateway fetch that succeeds and overwrites the old name.
        assertEquals(ARTIST_NAME, load(cache, store, "stub-session-8001"));
        assertEquals(1, store.fetched);

        store.put(key, "Old Name", 0L);
        // With an unknown session, convert still runs (count 2) but throws on the gateway error;
        // the old name is delivered anyway, and no error reaches the observer.
        assertEquals("Old Name", load(cache, store, "no-such-session"));
        assertEquals(2, store.fetched);

        // Forced offline, the cache does not call the gateway: the stale name is served and the
        // count stays at 2.
        monitor.offlineForced = true;
        assertEquals("Old Name", load(cache, store, "stub-session-8001"));
        assertEquals(2, store.fetched);
    }

    private static SpongeCache newCache(NetworkMonitor monitor) {
        SpongeCache.Builder builder = new SpongeCache.Builder(monitor);
        builder.setConfig(new NoOpLogger());
        builder.setCacheRequestRunner(new CachedFetcher(new SystemClock2(), new NoOpLogger()));
        builder.setConvertCacheRequestRunner(new PersistExecutor(null, new NoOpLogger()));
        return builder.build();
    }

    private static String load(SpongeCache cache, StoredNames store, String sid) throws Exception {
        // A new request is built for each load around the shared store; only the session id
        // changes between calls.
        SpongeRequest<String> request = new RequestBuilder2<>(store, artistRequest(sid)).build();
        // test() subscribes and returns at once, with the work on the io scheduler, so the loop
        // below has to wait for completion.
        TestObserver<String> observer = cache.load(request).subscribeOn(Schedulers.io()).test();
        // Delivery runs on the main looper, which Robolectric runs only when asked.
        long end = System.currentTimeMillis() + 10000;
        // Each 20 ms wait that ends without a terminal event runs the main looper's queued tasks;
        // after 10 s the loop gives up and the assertions fail.
        while (!observer.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one value plus completion is required, so serving a stale entry must not also
        // emit an error or a second value.
        observer.assertNoErrors().assertComplete().assertValueCount(1);
        return observer.values().get(0);
    }

    private static GetArtistRequest artistRequest(String sid) {
        // A dynamic proxy implements RequestParams, with every method returning null.
        RequestParams params = (RequestParams) Proxy.newProxyInstance(RequestParams.class.getClassLoader(),
                new Class<?>[]{RequestParams.class}, (proxy, method, args) -> null);
        // The session supplier returns a valid session with the given sid; the sid decides whether
        // the stub accepts the request.
        GatewayConfig config = new GatewayConfig(() -> new Request.Builder().url(GatewayUrl.BASE_URL).build(), params,
                () -> new ApiSession("token", sid, SessionState.VALID, null), () -> "", new ParamsEncryptor(() -> null));
        return new GetArtistRequest(config, ARTIST);
    }

    /**
     * The cache a converter keeps, as the DAOs keep it: no entry is AuthException, an entry older
     * than its soft TTL is ClientException. Fetched replies pass the app's gateway error parser.
     */
    static class StoredNames implements Converter<CacheResponse, String> {
        private static final ObjectMapper JSON = new ObjectMapper();
        final Map<String, String> names = new HashMap<>();
        final Map<String, Long> expiries = new HashMap<>();
        int fetched;

        synchronized void put(String key, String name, long expiry) {
            names.put(key, name);
            expiries.put(key, expiry);
        }

        @Override
        public synchronized String loadFromCache(CacheEntry entry, long staleDate) throws ClientException, AuthException {
            // A key that was never put throws, which the cache answers by going to the gateway.
            if (!names.containsKey(entry.key)) {
                throw new AuthException("No data found for " + entry.key);
            }
            // Only an expiry strictly before the stale date counts as stale; one equal to it is
            // still served.
            if (expiries.get(entry.key) < staleDate) {
                throw new ClientException("Cache expired for " + entry.key);
            }
            return names.get(entry.key);
        }

        @Override
        public String convert(CacheResponse response, CacheEntry entry) throws ParseException2 {
            // Counted under the lock before parsing, so a reply that fails still counts as a
            // fetch.
            synchronized (this) {
                fetched++;
            }
            try {
                String text = ((ResponseBody) response.get()).string();
                JsonParser parser = JSON.getFactory().createParser(text);
                // The parser is moved onto the first token before the error parser reads it; a
                // gateway error in the body throws here, before the name is read.
                parser.nextToken();
                new ApiErrorParser().parseAndThrow(parser);
                String name = JSON.readTree(text).get("results").get("ART_NAME").asText();
                // The fresh entry expires softTtl after it was received.
                put(entry.key, name, entry.receivedAt + entry.softTtl);
                return name;
            } catch (Exception e) {
                // Any failure, a gateway error or a missing field included, leaves as
                // ParseException2 wrapping the cause.
                throw new ParseException2(e);
            }
        }

        @Override
        public boolean isCacheable() {
            return true;
        }

        @Override
        public String toCacheKey(String key) {
            // Keys pass through unchanged, so entries are stored under the request's own key
            // string.
            return key;
        }
    }
}
