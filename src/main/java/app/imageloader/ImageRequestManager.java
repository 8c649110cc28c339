/*
 * Glide request manager that hands out ImageRequestBuilder instances and keeps its default options
 * as ImageRequestOptions.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager {
    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Each typed request from this manager passes through here, so asBitmap and
        // drawableRequest both get the subtype and their casts hold.
        return new ImageRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder) super.asBitmap();
    }

    public ImageRequestBuilder<Drawable> drawableRequest() {
        return (ImageRequestBuilder) as(Drawable.class);
    }

    public void setRequestOptions(RequestOptions requestOptions) {
        if (requestOptions instanceof ImageRequestOptions) {
            super.setRequestOptions(requestOptions);
            return;
        }
        // A plain RequestOptions is copied onto a fresh ImageRequestOptions, so a placeholder set
        // there is kept while the stored object gains the subtype.
        super.setRequestOptions(new ImageRequestOptions().apply(requestOptions));
    }
}
