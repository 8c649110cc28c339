/*
 * Reports a failed Glide load to the caller's callback; ResultListener.onLoadFailed posts it on
 * the loader's Handler. If the listener carries a fallback bitmap, which is the customData given
 * to GlideLoader.load, that bitmap is delivered as loaded first.
 */
package app.image.loader;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import media.model.MediaEntry;

public class FailureNotifier implements Runnable {
    public final GlideException exception;
    public final GlideLoader.ResultListener listener;
    public final Object model;
    public final Target target;

    public FailureNotifier(GlideLoader.ResultListener resultListener, Object obj, Target target, GlideException glideException) {
        this.listener = resultListener;
        this.model = obj;
        this.target = target;
        this.exception = glideException;
    }

    @Override // java.lang.Runnable
    public void run() {
        GlideLoader.ResultListener resultListener = this.listener;
        Bitmap bitmap = resultListener.bitmap;
        if (bitmap != null) {
            resultListener.forwarder.delegate.onBitmapLoaded((MediaEntry) this.model, this.target, bitmap);
        }
        // The failure is reported even after a fallback was delivered, so the callback receives
        // both calls in that order; the model must be a MediaEntry because of the cast.
        this.listener.forwarder.delegate.onBitmapFailed((MediaEntry) this.model, this.target, this.exception);
    }
}
