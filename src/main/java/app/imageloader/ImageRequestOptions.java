package app.imageloader;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;

import image.cachekey.ImageOptions;
import image.cachekey.TransformKey;

/**
 * Options subclass whose setters return this type, so chained calls keep it. When auto-clone is
 * on, each setter changes a copy and leaves this object as it is.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public final ImageRequestOptions apply(RequestOptions options) {
        RequestOptions result;
        if (isAutoCloneEnabled) {
            result = clone().apply(options);
        } else {
            if (RequestOptions.isSet(options.fields, 2)) {
                sizeMultiplier = options.sizeMultiplier;
            }
            if (RequestOptions.isSet(options.fields, 262144)) {
                useUnlimitedSourceGeneratorsPool = options.useUnlimitedSourceGeneratorsPool;
            }
            if (RequestOptions.isSet(options.fields, 1048576)) {
                useAnimationPool = options.useAnimationPool;
            }
            if (RequestOptions.isSet(options.fields, 4)) {
                diskCacheStrategy = options.diskCacheStrategy;
            }
            if (RequestOptions.isSet(options.fields, 8)) {
                priority = options.priority;
            }
            // A drawable and a resource id for the same slot exclude each other. Setting one
            // zeroes the other and clears its bit: error 16/32, placeholder 64/128, fallback
            // 8192/16384.
            if (RequestOptions.isSet(options.fields, 16)) {
                errorPlaceholder = options.errorPlaceholder;
                errorId = 0;
                fields &= ~0x20;
            }
            if (RequestOptions.isSet(options.fields, 32)) {
                errorId = options.errorId;
                errorPlaceholder = null;
                fields &= ~0x10;
            }
            if (RequestOptions.isSet(options.fields, 64)) {
                placeholderDrawable = options.placeholderDrawable;
                placeholderId = 0;
                fields &= ~0x80;
            }
            if (RequestOptions.isSet(options.fields, 128)) {
                placeholderId = options.placeholderId;
                placeholderDrawable = null;
                fields &= ~0x40;
            }
            if (RequestOptions.isSet(options.fields, 256)) {
                isCacheable = options.isCacheable;
            }
            if (RequestOptions.isSet(options.fields, 512)) {
                overrideWidth = options.overrideWidth;
                overrideHeight = options.overrideHeight;
            }
            if (RequestOptions.isSet(options.fields, 1024)) {
                signature = options.signature;
            }
            if (RequestOptions.isSet(options.fields, 4096)) {
                resourceClass = options.resourceClass;
            }
            if (RequestOptions.isSet(options.fields, 8192)) {
                fallbackDrawable = options.fallbackDrawable;
                fallbackId = 0;
                fields &= ~0x4000;
            }
            if (RequestOptions.isSet(options.fields, 16384)) {
                fallbackId = options.fallbackId;
                fallbackDrawable = null;
                fields &= ~0x2000;
            }
            if (RequestOptions.isSet(options.fields, 32768)) {
                theme = options.theme;
            }
            if (RequestOptions.isSet(options.fields, 65536)) {
                isTransformationAllowed = options.isTransformationAllowed;
            }
            if (RequestOptions.isSet(options.fields, 131072)) {
                isTransformationRequired = options.isTransformationRequired;
            }
            if (RequestOptions.isSet(options.fields, 2048)) {
                // Added into the existing map, so a key present in both maps takes the value from
                // options.
                transformations.putAll(options.transformations);
                isScaleOnlyOrNoTransform = options.isScaleOnlyOrNoTransform;
            }
            if (RequestOptions.isSet(options.fields, 524288)) {
                onlyRetrieveFromCache = options.onlyRetrieveFromCache;
            }
            // Without transformations allowed, drop any that were copied over.
            if (!isTransformationAllowed) {
                transformations.clear();
                fields &= ~0x800;
                isTransformationRequired = false;
                fields &= ~0x20000;
                isScaleOnlyOrNoTransform = true;
            }
            // The OR runs after the clears above, so any bit set in options ends up set. Example:
            // options with both 16 and 32 set leaves both bits set here, with only the id kept.
            fields |= options.fields;
            // Option values from options replace this object's values for the same key.
            this.options.putAll(options.options);
            // Throws if this object is locked.
            selfOrThrowIfLocked();
            result = this;
        }
        return (ImageRequestOptions) result;
    }

    @Override
    public RequestOptions autoClone() {
        // Only an unlocked object, or one already auto-cloning, may switch to auto-clone.
        if (isLocked && !isAutoCloneEnabled) {
            throw new IllegalStateException("You cannot auto lock an already locked options object, try clone() first");
        }
        isAutoCloneEnabled = true;
        // Also locks the object, so direct changes are refused and every setter returns a new
        // copy.
        return (ImageRequestOptions) lock();
    }

    @Override
    public final ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public RequestOptions decode(Class resourceClass) {
        RequestOptions result;
        if (isAutoCloneEnabled) {
            result = clone().decode(resourceClass);
        } else {
            Preconditions.checkNotNull(resourceClass, "Argument must not be null");
            this.resourceClass = resourceClass;
            fields |= 0x1000;
            selfOrThrowIfLocked();
            result = this;
        }
        return (ImageRequestOptions) result;
    }

    @Override
    public RequestOptions disallowHardwareConfig() {
        // Goes through set(), so auto-clone and locking apply here as well.
        return (ImageRequestOptions) set(Downsampler.ALLOW_HARDWARE_CONFIG, false);
    }

    @Override
    public final ImageRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        RequestOptions result;
        if (isAutoCloneEnabled) {
            result = clone().diskCacheStrategy(diskCacheStrategy);
        } else {
            Preconditions.checkNotNull(diskCacheStrategy, "Argument must not be null");
            this.diskCacheStrategy = diskCacheStrategy;
            fields |= 4;
            selfOrThrowIfLocked();
            result = this;
        }
        return (ImageRequestOptions) result;
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        Option option = DownsampleStrategy.OPTION;
        Preconditions.checkNotNull(strategy, "Argument must not be null");
        return (ImageRequestOptions) set(option, strategy);
    }

    @Override
    public final ImageRequestOptions error(int errorId) {
        RequestOptions result;
        if (isAutoCloneEnabled) {
            result = clone().error(errorId);
        } else {
            this.errorId = errorId;
            fields |= 0x20;
            errorPlaceholder = null;
            fields &= ~0x10;
            selfOrThrowIfLocked();
            result = this;
        }
        return (ImageRequestOptions) result;
    }

    @Override
    public RequestOptions format(DecodeFormat format) {
        Preconditions.checkNotNull(format, "Argument must not be null");
        // The same format is set for both the bitmap and GIF decoders.
        return (ImageRequestOptions) set(Downsampler.DECODE_FORMAT, format).set(GifOptions.DECODE_FORMAT, format);
    }

    @Override
    public RequestOptions lock() {
        isLocked = true;
        return this;
    }

    @Override
    public RequestOptions optionalCenterCrop() {
        // CENTER_OUTSIDE downsampling leaves the decoded image at least as large as the target
        // before cropping.
        return (ImageRequestOptions) optionalTransform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop());
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return (ImageRequestOptions) optionalScaleOnlyTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
    }

    @Override
    public RequestOptions optionalFitCenter() {
        return (ImageRequestOptions) optionalScaleOnlyTransform(DownsampleStrategy.FIT_CENTER, new FitCenter());
    }

    @Override
    public RequestOptions override(int overrideWidth, int overrideHeight) {
        RequestOptions result;
        if (isAutoCloneEnabled) {
            result = clone().override(overrideWidth, overrideHeight);
        } else {
            this.overrideWidth = overrideWidth;
            this.overrideHeight = overrideHeight;
            // Width and height are stored as given, with no range check here.
            fields |= 0x200;
            selfOrThrowIfLocked();
            result = this;
        }
        return (ImageRequestOptions) result;
    }

    @Override
    public final ImageRequestOptions placeholder(int placeholderId) {
        RequestOptions result;
        if (isAutoCloneEnabled) {
            result = clone().placeholder(placeholderId);
        } else {
            this.placeholderId = placeholderId;
            fields |= 0x80;
            placeholderDrawable = null;
            fields &= ~0x40;
            selfOrThrowIfLocked();
            result = this;
        }
        return (ImageRequestOptions) result;
    }

    @Override
    public RequestOptions priority(Priority priority) {
        RequestOptions result;
        if (isAutoCloneEnabled) {
            result = clone().priority(priority);
        } else {
            Preconditions.checkNotNull(priority, "Argument must not be null");
            this.priority = priority;
            fields |= 8;
            selfOrThrowIfLocked();
            result = this;
        }
        return (ImageRequestOptions) result;
    }

    @Override
    public RequestOptions set(Option option, Object value) {
        RequestOptions result;
        if (isAutoCloneEnabled) {
            result = clone().set(option, value);
        } else {
            Preconditions.checkNotNull(option, "Argument must not be null");
            Preconditions.checkNotNull(value, "Argument must not be null");
            this.options.set(option, value);
            selfOrThrowIfLocked();
            result = this;
        }
        return (ImageRequestOptions) result;
    }

    @Override
    public RequestOptions signature(Key signature) {
        RequestOptions result;
        if (isAutoCloneEnabled) {
            result = clone().signature(signature);
        } else {
            Preconditions.checkNotNull(signature, "Argument must not be null");
            this.signature = signature;
            fields |= 0x400;
            selfOrThrowIfLocked();
            result = this;
        }
        return (ImageRequestOptions) result;
    }

    @Override
    public RequestOptions sizeMultiplier(float sizeMultiplier) {
        RequestOptions result;
        if (isAutoCloneEnabled) {
            result = clone().sizeMultiplier(sizeMultiplier);
        } else {
            // Inclusive range: 0 and 1 are accepted, and 0.5 loads at half the target size.
            if (sizeMultiplier < 0.0F || sizeMultiplier > 1.0F) {
                throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
            }
            this.sizeMultiplier = sizeMultiplier;
            fields |= 2;
            selfOrThrowIfLocked();
            result = this;
        }
        return (ImageRequestOptions) result;
    }

    @Override
    public RequestOptions skipMemoryCache(boolean skip) {
        RequestOptions result;
        if (isAutoCloneEnabled) {
            result = clone().skipMemoryCache(skip);
        } else {
            // Stored inverted: skip = true marks the request as not memory-cacheable.
            isCacheable = !skip;
            fields |= 0x100;
            selfOrThrowIfLocked();
            result = this;
        }
        return (ImageRequestOptions) result;
    }

    @Override
    public RequestOptions transform(Transformation transformation) {
        return (ImageRequestOptions) transform(transformation, true);
    }

    @Override
    public RequestOptions useAnimationPool(boolean useAnimationPool) {
        RequestOptions result;
        if (isAutoCloneEnabled) {
            result = clone().useAnimationPool(useAnimationPool);
        } else {
            this.useAnimationPool = useAnimationPool;
            fields |= 0x100000;
            selfOrThrowIfLocked();
            result = this;
        }
        return (ImageRequestOptions) result;
    }

    /**
     * Stores width, height and name as a single TransformKey option. A later call replaces it.
     */
    public ImageRequestOptions withResizeKey(int width, int height, String name) {
        if (isAutoCloneEnabled) {
            return clone().withResizeKey(width, height, name);
        }
        return (ImageRequestOptions) set(ImageOptions.imageOption, new TransformKey(width, height, name));
    }
}
