/*
 * Reads a response object field by field inside a transaction. The RECENTLY_PLAYED_V2 value goes
 * to the TrackListLoader under a per-user key built from the userRecentlyPlayed path and key, with
 * a five-minute soft TTL, and every other field is skipped. If that field is absent, the stored
 * entries for the key are deleted and an empty JSON list is returned. Cache reads and keys are
 * delegated to the same loader and its DAO.
 */
package app.cache.loader;

import java.util.concurrent.TimeUnit;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import app.api.url.ApiEndpoint;
import app.data.model.BaseJsonEntity;
import app.data.model.JsonEntity;
import app.database.core.AppDatabase;
import app.network.exceptions.ParseException2;
import app.request2.CacheEntry;
import app.util2.StringUtils;

public class RecentlyPlayedLoader extends CachedLoader<BaseJsonEntity> {
    /**
     * Five minutes is 300000 ms, used as the softTtl of the track request.
     */
    public static final long CACHE_DURATION = TimeUnit.MINUTES.toMillis(5);

    public final TrackListLoader loader;
    public final String key;

    public RecentlyPlayedLoader(AppDatabase db, TrackListLoader loader, String key) {
        super(db);
        this.loader = loader;
        this.key = key;
    }

    @Override
    public BaseJsonEntity loadFromCache(Object key, long age) {
        return loader.loadFromCache(
                StringUtils.format(ApiEndpoint.userRecentlyPlayed.path, this.key),
                age);
    }

    @Override
    public BaseJsonEntity parse(JsonParser p, CacheEntry request) {
        BaseJsonEntity entity = null;
        try {
            JsonToken token = p.getCurrentToken();
            // The parser may arrive before the first token, on START_OBJECT or on a field name.
            // These two steps move it onto the first field's value in each case, so the loop can
            // read getCurrentName.
            if (token == null || token.isStructStart()) {
                token = p.nextToken();
            }
            if (token == JsonToken.START_OBJECT || token == JsonToken.FIELD_NAME) {
                token = p.nextValue();
            }
            // nextValue steps past each field name onto its value, so getCurrentName names the
            // field being read. The loop ends at the object's closing brace.
            for (; token != JsonToken.END_OBJECT; token = p.nextValue()) {
                switch (p.getCurrentName()) {
                    case "RECENTLY_PLAYED_V2":
                        CacheEntry trackRequest = request.copyWithAlias(
                                StringUtils.format(ApiEndpoint.userRecentlyPlayed.path, key));
                        trackRequest.softTtl = CACHE_DURATION;
                        entity = loader.convert(p, trackRequest);
                        break;
                    default:
                        // skipChildren jumps over a nested object or array so that nextValue
                        // resumes at the next field. On a scalar it does nothing.
                        p.skipChildren();
                        break;
                }
            }

            // Example: for {} the first value step already lands on END_OBJECT, the loop never
            // runs, and this branch clears the entries and returns "[]".
            if (entity == null) {
                // No list in the response: drop the cached entries and use an empty list.
                loader.dao.deleteEntriesSince(
                        StringUtils.format(ApiEndpoint.userRecentlyPlayed.path, key), 0);
                entity = new JsonEntity.JsonEntityBuilder<>().setJson("[]").build();
            }
        } catch (IOException e) {
            throw sneakyThrow(new ParseException2(e));
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
        return entity;
    }

    @Override
    public void onParsed(CacheEntry request) {
        // Uses the outer request's receivedAt and key, not the aliased track request.
        loader.dao.updateServerTimestamp(request.receivedAt, request.key);
    }

    @Override
    public String toCacheKey(String rawKey) {
        return loader.dao.getKeyName(rawKey);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
