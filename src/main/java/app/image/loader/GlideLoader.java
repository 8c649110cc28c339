/*
 * Loads a track's artwork bitmap and delivers it to a Loader2.Callback through a Handler. load
 * first reuses the bitmap in the shared Snapshot when the same track was the last one stored.
 * Otherwise, if the option flag for the track's kind is set and a BitmapLoader exists, it tries a
 * blocking load; a hit from either path is stored and posted at once. Failing both, it starts an
 * asynchronous Glide request whose ResultListener updates the Snapshot and posts a SuccessNotifier
 * or FailureNotifier. Instances come from GlideLoaderBuilder, which fills in default options and
 * token.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import app.jukebox.track.TrackData;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import media.model.MediaEntry;

public class GlideLoader implements Loader2 {
    public static final String TAG;
    public final BitmapLoader bitmapLoader;
    public final RequestHolder requestHolder;
    public final Options2 options;
    public final Token token;
    /**
     * Created lazily by the first load and bound to the Looper of that calling thread, so that
     * thread must have a Looper. Every notification is posted there.
     */
    public Handler handler;
    /**
     * Single-entry cache of the last stored track and bitmap, shared by every ResultListener this
     * loader creates.
     */
    public final Snapshot snapshot = new Snapshot();
    public final Logs logger;

    static {
        TAG = "h";
    }

    /**
     * size and maxSize are passed to Glide as width and height. customData is a fallback bitmap
     * that is delivered before a failure is reported.
     */
    public void load(TrackData model, Loader2.Callback callback, Bitmap customData, int size, int maxSize) {
        String tag = TAG;
        Object[] loadArgs = {model, callback, customData, size, maxSize};
        Object[] modelArgs = {model};
        Bitmap cachedBitmap = null;
        Snapshot snapshot = this.snapshot;
        synchronized (snapshot) {
            // A match with the last stored track reuses its bitmap without starting any request.
            if (model.equals(snapshot.request)) {
                cachedBitmap = snapshot.bitmap;
            }
        }
        Target<Bitmap> target = null;
        // The option flag that allows a synchronous load depends on the kind of track
        if (cachedBitmap == null && (model.isPlayable() ? (((LoaderOptions) this.options).flags & 2) == 2 : (!model.isSponsored() && !model.isExplicit()) ? (((LoaderOptions) this.options).flags & 1) == 1 : (((LoaderOptions) this.options).flags & 4) == 4) && this.bitmapLoader != null) {
            // Can block for about 8 s: a 5 s lock wait plus a 3 s load. A null result falls
            // through to the asynchronous request below.
            BitmapLoader.LoadResult loadBitmap = this.bitmapLoader.loadBitmap(model, size, maxSize);
            if (loadBitmap != null) {
                cachedBitmap = loadBitmap.bitmap;
                target = loadBitmap.target;
            }
        } else {
            String skippedTag = TAG;
            Object[] skippedArgs = {model};
        }
        if (this.handler == null) {
            this.handler = new Handler();
        }
        // A new listener is made for each call, so each request keeps its own fallback bitmap.
        ResultListener resultListener = new ResultListener(new CallbackForwarder(callback, model, null), this.snapshot, this.token, this.handler, this.logger, null);
        resultListener.bitmap = customData;
        if (cachedBitmap != null) {
            // Hits from the snapshot or from the blocking load are reported as DataSource.LOCAL
            // and rewrite the snapshot. target stays null for a snapshot hit.
            resultListener.storeAndPost(cachedBitmap, model, target, DataSource.LOCAL, true);
            return;
        }
        // The listener returns true from both callbacks, so Glide's own target never receives the
        // result; the caller hears only through the posted notifiers.
        this.requestHolder.builder.load(model).listener(resultListener).submit(size, maxSize);
    }

    /**
     * Both fields are read and written under synchronized on this instance, in load and in
     * storeAndPost.
     */
    public static final class Snapshot {
        public TrackData request;
        public Bitmap bitmap;
    }

    /**
     * Only bitmapLoader has a setter; options, logger and token are public fields assigned
     * directly.
     */
    public static class GlideLoaderBuilder {
        public final RequestHolder requestHolder;

        public BitmapLoader bitmapLoader;
        public Options2 options;
        public Logs logger;
        public Token token;
        public final Context context;

        public GlideLoaderBuilder(Context context, RequestHolder requestHolder) {
            this.context = context;
            this.requestHolder = requestHolder;
        }

        public GlideLoaderBuilder setBitmapLoader(BitmapLoader bitmapLoader) {
            this.bitmapLoader = bitmapLoader;
            return this;
        }

        /**
         * Fills in defaults: options with only the caching flag (1), and a Gate token that refers
         * back to this builder.
         */
        public Loader2 build() {
            if (this.options == null) {
                this.options = new LoaderOptions.LoaderOptionsBuilder().withCaching().build();
            }
            if (this.token == null) {
                this.token = new Gate(this);
            }
            ((Gate) this.token).isEnabled();
            return new GlideLoader(this, null);
        }
    }

    /**
     * Passes both calls through unchanged. The notifiers call delegate directly rather than these
     * methods.
     */
    static class CallbackForwarder implements Loader2.Callback {
        public final Loader2.Callback delegate;
        public final MediaEntry request;

        public CallbackForwarder(Loader2.Callback callback, MediaEntry model, Extras ext) {
            this.delegate = callback;
            this.request = model;
        }

        @Override // app.image.loader.Loader2.Callback
        public void onBitmapLoaded(MediaEntry model, Target<Bitmap> target, Bitmap bitmap) {
            this.delegate.onBitmapLoaded(model, target, bitmap);
        }

        @Override // app.image.loader.Loader2.Callback
        public void onBitmapFailed(MediaEntry model, Target<Bitmap> target, Exception exception) {
            this.delegate.onBitmapFailed(model, target, exception);
        }
    }

    /**
     * Glide listener for a single load call; it turns each result into a notification posted on
     * the loader's handler.
     */
    static class ResultListener implements RequestListener {
        public final CallbackForwarder forwarder;
        public final Handler handler;
        public final Snapshot snapshot;
        public final Logs logger;
        public final Token token;
        public Bitmap bitmap;

        public ResultListener(CallbackForwarder forwarder, Snapshot snapshot, Token token, Handler handler, Logs logger, Extras ext) {
            this.forwarder = forwarder;
            this.snapshot = snapshot;
            this.token = token;
            this.handler = handler;
            this.logger = logger;
        }

        @Override // com.bumptech.glide.request.RequestListener
        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
            this.handler.post(new FailureNotifier(this, model, target, e));
            // Returning true marks the failure as handled, so Glide skips the target's own
            // onLoadFailed.
            return true;
        }

        @Override // com.bumptech.glide.request.RequestListener
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            storeAndPost((Bitmap) resource, model, target, dataSource, isFirstResource);
            return true;
        }

        /**
         * The snapshot is updated before posting, so a later load for the same track reuses the
         * bitmap even before the notification runs. The model must be TrackData because of the
         * cast.
         */
        public boolean storeAndPost(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            Snapshot snapshot = this.snapshot;
            synchronized (snapshot) {
                snapshot.request = (TrackData) model;
                snapshot.bitmap = bitmap;
            }
            ((Gate) this.token).isEnabled();
            this.handler.post(new SuccessNotifier(this, bitmap, model, target));
            return true;
        }
    }

    /**
     * handler stays null until the first load; ext is ignored.
     */
    public GlideLoader(GlideLoaderBuilder builder, Extras ext) {
        this.requestHolder = builder.requestHolder;
        this.options = builder.options;
        this.bitmapLoader = builder.bitmapLoader;
        this.token = builder.token;
        this.logger = builder.logger;
    }
}
