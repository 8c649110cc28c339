/*
 * Renders player widget RemoteViews from media metadata and playback state and pushes them through
 * AppWidgetManager. Its settings come from a WidgetConfig plus the strategy objects passed to the
 * constructor. The update task creates fresh RemoteViews per widget, runs the chainable update
 * methods on them and calls updateAppWidget, while updateWidgets and updateWidgetsWithContext draw
 * default content with no track. The context is held weakly, and mediaMetadata is the only field
 * that changes after construction; the update task writes it when it redraws the cover.
 */
package app.widget.player;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.TransactionTooLargeException;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import app.notify.NotificationOptions;
import app.util.AppHelpers;

import java.lang.ref.WeakReference;

public class WidgetUpdater implements ClickIntentFactory {

    public static final String TAG = ClickIntentFactory.class.getSimpleName();

    public final AppWidgetManager appWidgetManager;

    public final int playPauseButtonId;
    public final int prevButtonId;
    public final int nextButtonId;
    public final int titleViewId;
    public final int albumViewId;
    public final int albumArtViewId;
    public final int playDrawableId;
    public final int pauseDrawableId;
    public final int titleVisibilityId;
    public final int artistViewId;
    public final int defaultCoverId;
    public final int layoutId;
    public final int statusViewId;

    public final PendingIntent prevIntent;
    public final PendingIntent playIntent;
    public final PendingIntent nextIntent;

    public final RemoteViewsProvider remoteViewsFactory;
    public final ClickIntentProvider clickFactory;

    public final String defaultTitle;

    public final RetryPolicyProvider retryPolicy;

    /**
     * Its isChanged result decides whether the update task redraws the cover.
     */
    public final NotificationOptions changeFilter;
    /**
     * Supplies the bitmap pool, possibly null, handed to AppHelpers.scaleBitmap.
     */
    public final BitmapPoolHolder bitmapTransformer;
    public final float artScale;

    /**
     * Weak, so the updater alone does not keep the context alive; readers must handle null from
     * get().
     */
    public final WeakReference<Context> contextRef;
    /**
     * Metadata whose cover was last drawn; written by the update task on its background thread and
     * compared through changeFilter.
     */
    public MediaMetadataCompat mediaMetadata;

    /**
     * All values come from config except the three strategy objects, changeFilter and the pool
     * holder, which are passed separately.
     */
    public WidgetUpdater(WidgetConfig config,
                         RemoteViewsProvider remoteViewsFactory,
                         ClickIntentProvider clickFactory,
                         RetryPolicyProvider retryPolicy,
                         NotificationOptions changeFilter,
                         BitmapPoolHolder transformer) {
        super();

        this.changeFilter = changeFilter;
        this.bitmapTransformer = transformer;

        contextRef = new WeakReference<>(config.context);

        appWidgetManager = config.appWidgetManager;

        layoutId = config.layoutId;

        playPauseButtonId = config.playPauseButtonId;
        nextButtonId = config.nextButtonId;
        prevButtonId = config.prevButtonId;

        titleViewId = config.titleViewId;
        albumViewId = config.albumViewId;
        artistViewId = config.artistViewId;
        titleVisibilityId = config.titleVisibilityId;
        albumArtViewId = config.albumArtViewId;
        statusViewId = config.statusViewId;

        pauseDrawableId = config.pauseDrawableId;
        playDrawableId = config.playDrawableId;
        defaultCoverId = config.defaultCoverId;

        defaultTitle = config.defaultTitle;

        artScale = config.artScale;

        playIntent = config.playIntent;
        nextIntent = config.nextIntent;
        prevIntent = config.prevIntent;

        this.remoteViewsFactory = remoteViewsFactory;
        this.clickFactory = clickFactory;
        this.retryPolicy = retryPolicy;
    }

    /**
     * Shows titleVisibilityId when the description title is empty and statusViewId otherwise,
     * never both.
     */
    public final WidgetUpdater updateTitleVisibility(MediaMetadataCompat metadata, RemoteViews views) {
        MediaDescriptionCompat multimediaDescription = metadata.getDescription();
        if (multimediaDescription == null || TextUtils.isEmpty(multimediaDescription.getTitle())) {
            views.setViewVisibility(titleVisibilityId, View.VISIBLE);
            views.setViewVisibility(statusViewId, View.INVISIBLE);
        } else {
            views.setViewVisibility(titleVisibilityId, View.INVISIBLE);
            views.setViewVisibility(statusViewId, View.VISIBLE);
        }
        return this;
    }

    public final WidgetUpdater updateMetadataText(MediaMetadataCompat metadata, RemoteViews views) {
        String trackTitle = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
        String albumTitle = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM);
        String artistName = metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);

        // With no track title the default title goes into titleVisibilityId and the artist and
        // album views are not touched; otherwise a missing artist or album becomes an empty
        // string.
        if (TextUtils.isEmpty(trackTitle)) {
            views.setTextViewText(titleVisibilityId, defaultTitle);
            views.setViewVisibility(titleVisibilityId, View.VISIBLE);
        } else {
            views.setTextViewText(titleViewId, trackTitle);
            views.setTextViewText(artistViewId, TextUtils.isEmpty(artistName) ? "" : artistName);
            views.setTextViewText(albumViewId, TextUtils.isEmpty(albumTitle) ? "" : albumTitle);
        }

        return this;
    }

    public final WidgetUpdater updateControlVisibility(PlaybackStateCompat state, RemoteViews views) {
        final long flags = state.getActions();

        // For example, actions with ACTION_SKIP_TO_NEXT but not ACTION_SKIP_TO_PREVIOUS show next
        // and hide prev; INVISIBLE keeps each button's space in the layout.
        views.setViewVisibility(nextButtonId, (flags & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0 ? View.VISIBLE : View.INVISIBLE);
        views.setViewVisibility(prevButtonId, (flags & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0 ? View.VISIBLE : View.INVISIBLE);

        views.setViewVisibility(playPauseButtonId, View.VISIBLE);

        return this;
    }

    public final WidgetUpdater updateAlbumArt(final MediaMetadataCompat metadata,
                                              final RemoteViews views,
                                              float size) {
        MediaDescriptionCompat mediaDescription = metadata.getDescription();

        // No description or icon hides the art view with GONE, so its space is released.
        if (mediaDescription == null || mediaDescription.getIconBitmap() == null) {
            views.setViewVisibility(albumArtViewId, View.GONE);
            return this;
        }

        Bitmap bitmap = mediaDescription.getIconBitmap();

        // A recycled bitmap cannot be drawn, so it is skipped and the art view is left untouched.
        if (bitmap.isRecycled()) {
            bitmap = null;
        }

        if (bitmap != null) {
            try {
                views.setViewVisibility(albumArtViewId, View.VISIBLE);
                // Both sides are scaled by size and truncated: 0.5 on 601x401 gives 300x200.
                views.setImageViewBitmap(albumArtViewId,
                        AppHelpers.scaleBitmap(bitmapTransformer.bitmapPool, bitmap,
                                (int) (bitmap.getWidth() * size), (int) (bitmap.getHeight() * size)));
            } catch (Exception e) {
                // The cover is optional; the rest of the update goes on without it
            }
        }

        return this;
    }

    public final WidgetUpdater updatePlayPauseIcon(PlaybackStateCompat playbackState,
                                                   RemoteViews views) {
        final int resId = playbackState.getState();
        // STATE_PLAYING shows playDrawableId; every other state, including paused and buffering,
        // shows pauseDrawableId.
        views.setImageViewResource(playPauseButtonId, resId == PlaybackStateCompat.STATE_PLAYING ? playDrawableId : pauseDrawableId);
        return this;
    }

    public final Context getContext() {
        return contextRef.get();
    }

    /**
     * Does nothing once the context has been collected; otherwise draws default content for each
     * ID.
     */
    public void updateWidgets(Integer[] widgetIds) {
        Context currentContext = contextRef.get();
        if (currentContext == null) return;
        updateWidgetsWithContext(widgetIds, currentContext);
    }

    /**
     * Each widget gets fresh views with the default title shown, the status hidden, the pause
     * drawable and the default cover; with an empty ID array nothing is pushed.
     */
    public final void updateWidgetsWithContext(Integer[] widgetIds, Context currentContext) {
        for (int widgetId : widgetIds) {
            RemoteViews views = ((DefaultRemoteViewsFactory) remoteViewsFactory).createRemoteViews(currentContext, layoutId);

            views.setTextViewText(titleVisibilityId, defaultTitle);
            views.setViewVisibility(titleVisibilityId, View.VISIBLE);
            views.setViewVisibility(statusViewId, View.INVISIBLE);
            views.setImageViewResource(playPauseButtonId, pauseDrawableId);

            views.setImageViewResource(albumArtViewId, defaultCoverId);

            // The tap-to-open intent is attached to the title view only while the weak context is
            // still reachable.
            Context context = contextRef.get();
            if (context != null) {
                views.setOnClickPendingIntent(titleVisibilityId, ((DefaultClickIntentFactory) clickFactory).createContentIntent(context));
            }

            appWidgetManager.updateAppWidget(widgetId, views);
        }
    }

    interface ClickIntentProvider {
    }

    interface RemoteViewsProvider {
    }

    interface RetryPolicyProvider {
    }

    public static final class DefaultRetryPolicy implements RetryPolicyProvider {

        /**
         * True for 0 and 1 (and any negative count), false from 2 on.
         */
        public boolean shouldRetry(int retriesAttempts) {
            return (retriesAttempts <= 1);
        }

        /**
         * Tests only the throwable passed in, not its causes; the update task passes e.getCause().
         */
        public boolean isTransactionTooLarge(Throwable e) {
            return e instanceof TransactionTooLargeException;
        }
    }

    public static final class DefaultRemoteViewsFactory implements RemoteViewsProvider {

        public RemoteViews createRemoteViews(Context context, int layoutId) {
            // The views are tied to the context's package, so layoutId must be a layout resource
            // from that package.
            return new RemoteViews(context.getPackageName(), layoutId);
        }
    }

    public static final class DefaultClickIntentFactory implements ClickIntentProvider {

        public PendingIntent createContentIntent(Context context) {
            Intent intent = AppHelpers.getPlayerIntent(context);
            // Request code 0 with FLAG_UPDATE_CURRENT means every call yields the same
            // PendingIntent, with its extras replaced by this intent's.
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }
}
