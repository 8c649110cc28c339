/*
 * Glide request options subtype: each override calls the parent and casts the result back, so
 * builder chains return this type, and withResizeKey attaches a resize key as a custom option. The
 * casts assume the parent returns this object or a clone of it, which keeps the runtime class.
 */
package app.imageloader;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import image.cachekey.ImageOptions;
import image.cachekey.TransformKey;

public final class ImageRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public final ImageRequestOptions apply(BaseRequestOptions<?> options) {
        // Copies the settings of the given options onto this one; ImageRequestManager relies on
        // this to turn plain options into this type.
        return (ImageRequestOptions) super.apply(options);
    }

    @Override
    public RequestOptions autoClone() {
        // After autoClone, later changes act on a copy rather than on this locked instance.
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    public final ImageRequestOptions clone() {
        // Object.clone keeps the runtime class, so the cast succeeds.
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public RequestOptions decode(Class resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    @Override
    public RequestOptions disallowHardwareConfig() {
        return (ImageRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    public final ImageRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @Override
    public final ImageRequestOptions error(int errorId) {
        return (ImageRequestOptions) super.error(errorId);
    }

    @Override
    public RequestOptions format(DecodeFormat format) {
        return (ImageRequestOptions) super.format(format);
    }

    @Override
    public RequestOptions lock() {
        // Once locked, further changes without autoClone throw IllegalStateException, so shared
        // defaults cannot be edited in place.
        return (ImageRequestOptions) super.lock();
    }

    @Override
    public RequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override
    public RequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @Override
    public RequestOptions override(int overrideWidth, int overrideHeight) {
        return (ImageRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public final ImageRequestOptions placeholder(int placeholderId) {
        return (ImageRequestOptions) super.placeholder(placeholderId);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    public RequestOptions set(Option option, Object value) {
        // Values set through an Option become part of the options Glide uses when keying cached
        // resources, so requests with different values load separately.
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    public RequestOptions signature(Key signature) {
        return (ImageRequestOptions) super.signature(signature);
    }

    @Override
    public RequestOptions sizeMultiplier(float sizeMultiplier) {
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean skip) {
        return (ImageRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public RequestOptions transform(Transformation transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    @Override
    public RequestOptions useAnimationPool(boolean useAnimationPool) {
        return (ImageRequestOptions) super.useAnimationPool(useAnimationPool);
    }

    public ImageRequestOptions withResizeKey(int width, int height, String name) {
        // For example, withResizeKey(200, 100, "thumb") stores TransformKey(200, 100, "thumb")
        // under ImageOptions.imageOption, and a later call replaces it because one option holds
        // one value; requests that differ only in this key do not share cache entries.
        return (ImageRequestOptions) set(ImageOptions.imageOption, new TransformKey(width, height, name));
    }
}
