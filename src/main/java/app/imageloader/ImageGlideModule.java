/*
 * Configures Glide for the app: it picks decode format and transition from the device's memory
 * class and registers a loader that turns MediaEntry models into input streams. Glide calls
 * applyOptions while it builds its instance and registerComponents once the instance exists, so
 * these defaults apply to every request.
 */
package app.imageloader;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.io.InputStream;

import app.image.MediaImageLoader;
import media.model.MediaEntry;

public class ImageGlideModule extends AppGlideModule {
    /**
     * Returning false stops Glide from also scanning the manifest for older-style modules.
     */
    public boolean isManifestParsingEnabled() {
        return false;
    }

    public void applyOptions(Context context, GlideBuilder glideBuilder) {
        RequestOptions requestOptions;
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        int i = Build.VERSION.SDK_INT;
        // Low-RAM devices decode with RGB_565 and get no cross-fade.
        if (activityManager == null || activityManager.isLowRamDevice()) {
            requestOptions = new RequestOptions().format(DecodeFormat.PREFER_RGB_565);
        } else {
            DrawableTransitionOptions withCrossFade;
            // The cross-fade lasts 300 ms and becomes the default transition for Drawable
            // requests.
            DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).build();
            Preconditions.checkNotNull(crossFadeFactory, "Argument must not be null");
            withCrossFade = DrawableTransitionOptions.with(crossFadeFactory);
            glideBuilder.setDefaultTransitionOptions(Drawable.class, withCrossFade);
            requestOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888);
        }
        // Hardware bitmaps are disallowed on both paths, so decoded pixels stay in ordinary
        // memory.
        glideBuilder.setDefaultRequestOptions(requestOptions.disallowHardwareConfig());
    }

    public void registerComponents(Context context, Glide glide, Registry registry) {
        // append places this loader after any already registered for MediaEntry to InputStream, so
        // those earlier loaders are tried first.
        registry.append(MediaEntry.class, InputStream.class, new MediaImageLoader.MediaImageLoaderFactory(context));
    }
}
