/*
 * Holds the Glide bitmap request builder that GlideLoader uses for its asynchronous, non-blocking
 * loads.
 */
package app.image.loader;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestBuilder;

public class RequestHolder {

    public final RequestBuilder<Bitmap> builder;

    public RequestHolder(RequestBuilder<Bitmap> requestBuilder) {
        this.builder = requestBuilder;
    }
}
