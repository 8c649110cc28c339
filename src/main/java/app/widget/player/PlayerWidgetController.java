/*
 * Keeps the app's player widgets in step with a media session by running a background task for
 * each playback update. updatePlaybackState cancels any unfinished task, copies the metadata and
 * state, and runs a new MetadataUpdateTask with the current widget IDs on an executor chosen by
 * updateMode. That task draws each widget through the WidgetUpdater obtained from PlayerWidget.
 * refresh re-sends the last known state when widgets exist and the session token is valid. release
 * cancels work, drops session state and resets the widgets to their default content.
 */
package app.widget.player;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.TransactionTooLargeException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.RemoteViews;

import app.notify.NotificationControllerBase;
import app.notify.inject.PlayerContext;
import app.async.DirectExecutor;
import app.util.AppHelpers;

import java.util.concurrent.Executor;

public class PlayerWidgetController<AContext extends PlayerContext>
        extends NotificationControllerBase<AContext, RemoteViewsFactory<AContext>>
        implements RetryPolicy<AContext> {

    /**
     * The WidgetUpdater built by PlayerWidget.Builder, held as ClickIntentFactory and cast back
     * where its methods are needed.
     */
    public final ClickIntentFactory widgetUpdater;
    public final AppWidgetManager appWidgetManager;

    public final int updateMode;
    public final ComponentName componentName;

    /**
     * The last task started; kept so a newer update or release can cancel it.
     */
    public MetadataUpdateTask metadataTask;
    public Executor executor;

    public PlayerWidgetController(RemoteViewsFactory<AContext> injector) {
        super(injector);

        // The cast assumes the injector came from PlayerWidget.Builder.build; any other
        // RemoteViewsFactory throws ClassCastException here.
        PlayerWidget<AContext> concreteInjector = (PlayerWidget<AContext>) injector;

        appWidgetManager = concreteInjector.appWidgetManager;
        componentName = concreteInjector.componentName;
        widgetUpdater = concreteInjector.clickFactory;

        updateMode = concreteInjector.layoutId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing to do
    }

    @Override
    public void updatePlaybackState(PlaybackStateCompat state, MediaMetadataCompat metadata) {

        // cancel(true) also interrupts a running task, but the task checks isCancelled only at the
        // start of doInBackground, so a task already drawing may still push its views.
        if (metadataTask != null && !metadataTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
            metadataTask.cancel(true);
        }

        // The task works on copies of the metadata and the playback state
        if (metadata != null) {
            // The copies are taken here, on the caller's thread, before the task reads them on
            // another thread.
            metadata = new MediaMetadataCompat.Builder(metadata).build();
        }

        if (state != null) {
            state = new PlaybackStateCompat.Builder(state).build();
        }

        metadataTask = new MetadataUpdateTask.MetadataUpdateTaskBuilder(widgetUpdater)
                .setMetadata(metadata)
                .setPlaybackState(state)
                .build();

        // 0: serial executor, 1: thread pool, anything else: a lazily created own executor
        Executor executor;
        switch (updateMode) {
            case 0:
                executor = AsyncTask.SERIAL_EXECUTOR;
                break;
            case 1:
                executor = AsyncTask.THREAD_POOL_EXECUTOR;
                break;
            default:
                // Kept in the field so later updates in this mode share one executor.
                if (this.executor == null) {
                    this.executor = new DirectExecutor();
                }
                executor = this.executor;
                break;
        }

        // Widget IDs are read now, not in the task; widgets added after this call are picked up
        // only by a later update.
        metadataTask.executeOnExecutor(executor, AppHelpers.boxIntArray(getAppWidgetIds()));
    }

    public final int[] getAppWidgetIds() {
        // Returns the IDs of the widget instances placed for componentName; callers treat an empty
        // or null array as no widgets.
        return appWidgetManager.getAppWidgetIds(componentName);
    }

    public void release() {

        if (metadataTask != null) {
            metadataTask.cancel(true);
            metadataTask = null;
        }

        unregisterListeners();

        // The seek bar listener is removed only while a binding exists; the binding is cleared
        // either way.
        if (binding != null) {
            binding.unregisterCallback(seekBarListener);
        }
        binding = null;

        token = null;
        viewModel = null;
        lastMetadata = null;
        lastState = null;

        // After clearing state, visible widgets are redrawn with default content through
        // updateWidgets, which does nothing once the context has been collected.
        int[] ids = getAppWidgetIds();

        if (ids != null && ids.length > 0) {
            ((WidgetUpdater) widgetUpdater).updateWidgets(AppHelpers.boxIntArray(ids));
        }
    }

    public void refresh() {
        AContext context = getContext();
        if (context == null) return;

        MediaSessionCompat.Token token = context.getSessionToken();
        if (token == null) return;

        int[] ids = getAppWidgetIds();

        // With widgets present and a valid token, the last stored state and metadata are replayed;
        // with none, the controller marks itself stopped and drops its listeners until a later
        // refresh finds widgets.
        if (ids != null && ids.length > 0) {
            if (isTokenValid(token)) {
                isStarted = true;
                updatePlaybackState(lastState, lastMetadata);
            }
        } else {
            isStarted = false;
            unregisterListeners();
        }
    }

    /**
     * Background job that turns one metadata and playback-state snapshot into RemoteViews for each
     * widget ID it is given.
     */
    private static final class MetadataUpdateTask extends AsyncTask {

        public static final String TAG = "a";

        public ClickIntentFactory widgetUpdater;

        public final MediaMetadataCompat metadata;
        public final PlaybackStateCompat playbackState;

        public MetadataUpdateTask(MetadataUpdateTaskBuilder builder,
                                  WidgetPlaceholder placeholder) {
            super();

            metadata = builder.metadata;
            playbackState = builder.playbackState;
            widgetUpdater = builder.widgetUpdater;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Object o) {
            Boolean result = (Boolean) o;
            super.onPostExecute(result);
        }

        @Override
        public Object doInBackground(Object[] params) {

            Integer[] widgetIds = (Integer[]) params;

            // A task cancelled before it started returns false and touches no widget.
            if (isCancelled()) return false;

            WidgetUpdater updater = (WidgetUpdater) widgetUpdater;

            MediaMetadataCompat _metadata = metadata;
            PlaybackStateCompat _playbackState = playbackState;

            // Missing metadata or state means there is nothing to show, so all widgets get the
            // default content; with no IDs that path draws nothing.
            if (_metadata != null && _playbackState != null && widgetIds.length > 0) {

                Context context = updater.getContext();
                // The updater keeps its context weakly; once it is gone the task ends without
                // drawing.
                if (context == null) return true;

                // Stopped or idle sessions (STATE_STOPPED, STATE_NONE) get the default content
                // instead of track details.
                boolean canBUpdate = _playbackState.getState() != PlaybackStateCompat.STATE_STOPPED
                        && _playbackState.getState() != PlaybackStateCompat.STATE_NONE;

                if (canBUpdate) {

                    // Decided once before the loop: the first widget to draw art replaces
                    // updater.mediaMetadata, yet every widget in this pass gets the same answer.
                    final boolean artChanged = updater.changeFilter.isChanged(_metadata, updater.mediaMetadata);

                    for (int widgetId : widgetIds) {

                        RemoteViews views = ((WidgetUpdater.DefaultRemoteViewsFactory) updater.remoteViewsFactory)
                                .createRemoteViews(context, updater.layoutId);
                        WidgetUpdater.RetryPolicyProvider policy = updater.retryPolicy;

                        try {
                            updater.updateMetadataText(_metadata, views).updateTitleVisibility(_metadata, views)
                                    .updateControlVisibility(_playbackState, views).updatePlayPauseIcon(_playbackState, views);

                            final long state = _playbackState.getActions();

                            // A button is wired only when the session allows its action; for
                            // example, actions holding ACTION_PAUSE alone still wire play/pause,
                            // while next stays unwired without ACTION_SKIP_TO_NEXT.
                            if ((state & PlaybackStateCompat.ACTION_PLAY) == PlaybackStateCompat.ACTION_PLAY
                                    || (state & PlaybackStateCompat.ACTION_PAUSE) == PlaybackStateCompat.ACTION_PAUSE) {
                                views.setOnClickPendingIntent(updater.playPauseButtonId, updater.playIntent);
                            }

                            if ((state & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) == PlaybackStateCompat.ACTION_SKIP_TO_NEXT) {
                                views.setOnClickPendingIntent(updater.nextButtonId, updater.nextIntent);
                            }

                            if ((state & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) == PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) {
                                views.setOnClickPendingIntent(updater.prevButtonId, updater.prevIntent);
                            }

                            views.setOnClickPendingIntent(updater.albumArtViewId,
                                    ((WidgetUpdater.DefaultClickIntentFactory) updater.clickFactory).createContentIntent(context));

                            if (artChanged) {
                                updater.mediaMetadata = _metadata;
                                updater.updateAlbumArt(_metadata, views, updater.artScale);
                            }

                            updater.appWidgetManager.updateAppWidget(widgetId, views);

                        } catch (Exception e) {

                            // Only a TransactionTooLargeException found as the exception's cause
                            // qualifies, and shouldRetry(0) holds since 0 <= 1; the retry scales
                            // the cover by 0.25, so 600x400 becomes 150x100.
                            Throwable throwable = e.getCause();
                            if (throwable != null
                                    && ((WidgetUpdater.DefaultRetryPolicy) policy).isTransactionTooLarge(throwable)
                                    && ((WidgetUpdater.DefaultRetryPolicy) policy).shouldRetry(0)) {

                                // Retry once with a smaller cover when the update was too large
                                if (throwable instanceof TransactionTooLargeException) {
                                    try {
                                        updater.updateAlbumArt(_metadata, views, 0.25f);
                                        updater.appWidgetManager.updateAppWidget(widgetId, views);
                                    } catch (Exception e2) {
                                        // The retry failed as well; this widget keeps its previous content
                                    }
                                }

                            }
                        }
                    }
                } else {
                    updater.updateWidgetsWithContext(widgetIds, context);
                }

            } else {
                updater.updateWidgets(widgetIds);
            }
            return true;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }

        public static final class MetadataUpdateTaskBuilder {

            public MediaMetadataCompat metadata;
            public PlaybackStateCompat playbackState;
            public final ClickIntentFactory widgetUpdater;


            public MetadataUpdateTaskBuilder(ClickIntentFactory widgetUpdater) {
                this.widgetUpdater = widgetUpdater;
            }

            public MetadataUpdateTaskBuilder setMetadata(MediaMetadataCompat metadata) {
                this.metadata = metadata;
                return this;
            }

            public MetadataUpdateTaskBuilder setPlaybackState(PlaybackStateCompat playbackState) {
                this.playbackState = playbackState;
                return this;
            }

            public MetadataUpdateTask build() {
                return new MetadataUpdateTask(this, null);
            }
        }
    }
}
