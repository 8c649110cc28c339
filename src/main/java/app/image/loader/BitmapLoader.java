/*
 * Performs a blocking Glide bitmap load for a track, bounded by timeouts. loadBitmap waits up to 5
 * s for a shared static lock so that loads run one at a time, then submits the request and waits
 * up to 3 s for the bitmap. On success it returns the bitmap with the FutureTarget that owns it.
 * On timeout, cancellation, interruption or load failure it returns null and cancels the pending
 * request.
 */
package app.image.loader;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.jukebox.track.TrackData;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.ReentrantLock;

public class BitmapLoader {
    public final RequestBuilder<Bitmap> requestBuilder;
    public static final String TAG = BitmapLoader.class.getSimpleName();

    public static final long LOCK_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);

    public static final long SHORT_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(3);
    /**
     * Static, so the serialization spans every BitmapLoader instance, not just one.
     */
    public static final ReentrantLock lock = new ReentrantLock();

    public BitmapLoader(RequestBuilder<Bitmap> requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    public LoadResult loadBitmap(TrackData data, int width, int height) {
        LoadResult result = null;
        FutureTarget<Bitmap> submit = null;
        try {
            // Loads are serialized; once the lock wait times out the load goes ahead anyway
            lock.tryLock(LOCK_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            // width and height go straight to Glide as the target size.
            submit = this.requestBuilder.load(data).submit(width, height);
            // Blocks the calling thread for at most 3 s; a slower load ends in TimeoutException
            // and a null result.
            Bitmap bitmap = submit.get(SHORT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            String tag = TAG;
            Object[] logArgs = {data};
            result = new LoadResult(bitmap, submit);
        } catch (TimeoutException | CancellationException | InterruptedException ignored) {
            String tag = TAG;
        } catch (IllegalStateException | ExecutionException e) {
            if (TextUtils.isEmpty(e.getMessage())) {
                String tag = TAG;
                Object[] logArgs = {data};
            } else {
                String tag = TAG;
            }
        } finally {
            // result is set only after get succeeds, so every failed or timed-out request is
            // cancelled here. A successful one stays alive for the caller through
            // LoadResult.target.
            if (result == null && submit != null) {
                submit.cancel(true);
            }
            try {
                // unlock throws IllegalMonitorStateException when tryLock timed out and this
                // thread never held the lock; that case is swallowed.
                lock.unlock();
            } catch (IllegalMonitorStateException ignored) {
            }
        }
        return result;
    }

    /**
     * Pairs a loaded bitmap with the Glide target that owns it.
     */
    public static class LoadResult {
        public final Bitmap bitmap;
        public final Target<Bitmap> target;

        public LoadResult(Bitmap bitmap, Target<Bitmap> target) {
            this.bitmap = bitmap;
            this.target = target;
        }
    }
}
