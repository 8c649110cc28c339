/*
 * Wraps an HTTP response for the cache layer and converts an OkHttp Response into a
 * StreamCacheResponse. fromResponse loads a builder with the body, its stream and length, the Date
 * header as epoch milliseconds, the Cache-Control max-age as a soft TTL and the status code, then
 * builds. get and close cast this to StreamCacheResponse, so both require that subclass: get
 * returns the body, or the raw stream when there is no body, and close releases the body.
 */
package app.request2;

import android.text.TextUtils;

import app.network.dates.HttpDates;
import app.time.Duration;
import data.cursor.AutoCleaner;
import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.Closeable;
import java.text.ParseException;
import java.util.concurrent.TimeUnit;

public abstract class CacheResponse implements Closeable, AutoCleaner.Cleanable {

    @Override
    public Object get() {
        StreamCacheResponse response = (StreamCacheResponse) this;
        Object body = response.body;
        return body == null ? response.stream : body;
    }

    abstract static class Builder {
        public Builder() {
        }

        public abstract CacheResponse.Builder setServerTimestamp(long serverTimestamp);

        public abstract CacheResponse.Builder setSoftTtl(Duration softTtl);

        public abstract CacheResponse build();
    }

    @Override
    public void close() {
        AutoCleaner.closeAll(((StreamCacheResponse) this).body);
    }

    public static CacheResponse fromResponse(final Response response) {
        StreamCacheResponse.Builder builder = new StreamCacheResponse.Builder();

        final ResponseBody responseBody = response.body();

        if (responseBody != null) {
            builder.setBody(responseBody);
            builder.setStream(responseBody.byteStream());
            builder.setLength(responseBody.contentLength());
        } else {
            // A response with no body still needs a length, because build rejects a missing one.
            builder.setLength(0);
        }

        // Date header
        long serverDate = 0L;
        final String date = response.header("Date");
        if (!TextUtils.isEmpty(date)) {
            try {
                // An unparseable Date header leaves the timestamp at 0 instead of failing the
                // conversion.
                serverDate = HttpDates.dateFormat.get().parse(date).getTime();
            } catch (final ParseException e) {
                // Do nothing
            }
        }
        builder.setServerTimestamp(serverDate);

        // Max-age header
        Duration softTtl = null;
        final Headers headers = response.headers();
        if (headers != null) {
            final CacheControl cacheControl = CacheControl.parse(headers);
            final int maxAge = cacheControl.maxAgeSeconds();
            // OkHttp reports -1 when max-age is absent, so in that case softTtl stays null.
            if (maxAge >= 0) {
                softTtl = Duration.of(maxAge, TimeUnit.SECONDS);
            }
        }
        builder.setSoftTtl(softTtl);

        return builder
                .setStatusCode(response.code())
                .build();
    }
}
