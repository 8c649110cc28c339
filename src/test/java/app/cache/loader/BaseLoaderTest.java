/*
 * Drives BaseLoader.convert with a test Loader whose parseValue always throws a preset
 * ApiException, so the only path checked is how convert handles a failed parse. A NOT_CHANGED
 * error must be answered from loadFromCache with the entry's cache key, and the entry must still
 * be marked as parsed. Another error, here SERVER_ERROR, must come out as NetworkStateException
 * with state 8, wrap that same exception and skip onParsed.
 */
package app.cache.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.api.error.ApiException;
import app.network.exceptions.NetworkStateException;
import app.request2.CacheEntry;

import com.fasterxml.jackson.core.JsonParser;

import org.junit.Test;

/** A gateway answer read by a loader: a not-changed answer serves the cache, any other API error fails the load. */
public class BaseLoaderTest {

    private static final class Loader extends BaseLoader<String> {
        final ApiException error;
        boolean parsed;
        Object cacheKey;

        Loader(ApiException error) {
            this.error = error;
        }

        @Override
        public void onParsed(CacheEntry request) {
            parsed = true;
        }

        @Override
        public String loadFromCache(Object key, long age) {
            cacheKey = key;
            return "cached";
        }

        @Override
        public String parseValue(JsonParser parser, CacheEntry request) {
            // This throws the checked ApiException from a method that declares none, through the
            // unchecked cast in sneaky.
            throw Loader.<RuntimeException>sneaky(error);
        }

        /**
         * The cast to E is erased at runtime, so the exception is thrown as it is, without being
         * wrapped.
         */
        @SuppressWarnings("unchecked")
        private static <E extends Throwable> E sneaky(Throwable t) throws E {
            throw (E) t;
        }

        @Override
        public boolean isCacheable() {
            return true;
        }

        @Override
        public String toCacheKey(String key) {
            return key;
        }
    }

    private static CacheEntry entry() {
        // The second argument, playlist-1, is the key that the cache lookup must receive.
        return new CacheEntry("/playlist/1", "playlist-1", 0, 0);
    }

    @Test
    public void notChangedAnswerServesTheCachedValue() throws Exception {
        Loader loader = new Loader(new ApiException(ApiException.ErrorType.NOT_CHANGED_ERROR, "not changed", null));
        // No parser is needed, because parseValue throws before it reads anything.
        assertEquals("cached", loader.convert(null, entry()));
        assertEquals("playlist-1", loader.cacheKey);
        assertTrue(loader.parsed);
    }

    @Test
    public void otherApiErrorFailsAsNetworkStateEight() throws Exception {
        ApiException error = new ApiException(ApiException.ErrorType.SERVER_ERROR, "boom", null);
        Loader loader = new Loader(error);
        try {
            loader.convert(null, entry());
            fail();
        } catch (NetworkStateException expected) {
            assertEquals(8, expected.state);
            assertSame(error, expected.getCause());
        }
        // onParsed runs only on the not-changed path, never when the load fails.
        assertFalse(loader.parsed);
    }
}
