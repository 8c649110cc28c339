/*
 * Hands a loaded bitmap to the caller's callback; ResultListener.storeAndPost posts it on the
 * loader's Handler. It calls the forwarder's delegate directly rather than going through
 * CallbackForwarder, and the model must be a MediaEntry because of the cast.
 */
package app.image.loader;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.Target;

import media.model.MediaEntry;

public class SuccessNotifier implements Runnable {
    public final Bitmap bitmap;
    public final GlideLoader.ResultListener listener;
    public final Object model;
    public final Target target;

    public SuccessNotifier(GlideLoader.ResultListener resultListener, Bitmap bitmap, Object obj, Target target) {
        this.listener = resultListener;
        this.bitmap = bitmap;
        this.model = obj;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public void run() {
        String tag = GlideLoader.TAG;
        Object[] logArgs = {this.bitmap, this.model, this.target};
        this.listener.forwarder.delegate.onBitmapLoaded((MediaEntry) this.model, this.target, this.bitmap);
    }
}
