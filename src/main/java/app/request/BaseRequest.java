/*
 * Common base for requests that carry a converter and an optional tag. A non-null tag replaces the
 * endpoint as the request key. A null listener keeps the inherited load strategy.
 */
package app.request;

import app.request2.CacheResponse;
import app.request2.Converter;
import app.request2.LoadStrategy;
import app.request2.SpongeRequest;

public abstract class BaseRequest<T> extends SpongeRequest<T> {

    public Converter<CacheResponse, T> converter;
    public String tag;

    public BaseRequest(Converter<CacheResponse, T> converter, LoadStrategy listener, String tag) {
        this.converter = converter;
        this.tag = tag;
        if (listener != null) {
            this.strategy = listener;
        }
    }

    @Override
    public String getKey() {
        return tag == null ? getEndpoint() : tag;
    }
}
