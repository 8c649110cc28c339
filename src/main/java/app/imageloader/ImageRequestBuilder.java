/*
 * Glide request builder subtype whose overrides re-cast parent results so chained calls keep this
 * type, plus a load variant that ties the cache entry to the installed app version. It keeps the
 * Context it was created with only to build that version signature.
 */
package app.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ApplicationVersionSignature;

public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    @Override
    public RequestBuilder<TranscodeType> clone() {
        // The cast holds because Object.clone keeps the runtime class.
        return (ImageRequestBuilder) super.clone();
    }

    @Override
    public RequestBuilder<TranscodeType> load(Object obj) {
        return super.load(obj);
    }

    public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
        this.context = context;
    }

    private final Context context;

    public ImageRequestBuilder<TranscodeType> loadWithVersion(Integer resourceId) {
        // ApplicationVersionSignature puts the app's version into the cache key, so a resource id
        // cached under one app version is loaded again after an update rather than served from the
        // old entry.
        return (ImageRequestBuilder) load((Object) resourceId).apply(RequestOptions.signatureOf(ApplicationVersionSignature.obtain(this.context)));
    }

    @Override
    public RequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        return super.addListener(requestListener);
    }

    @Override
    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder) super.listener(requestListener);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        return (ImageRequestBuilder) super.apply(requestOptions);
    }
}
