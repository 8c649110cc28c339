/*
 * Collects the resource IDs, intents and options of a player app widget and turns them into a
 * configured WidgetUpdater. Builder setters and public fields are filled first. build then checks
 * the required IDs, replaces unset intents with media-button intents, picks a bitmap pool and
 * creates the WidgetUpdater. It stores that updater in clickFactoryHolder before constructing
 * PlayerWidget, whose constructor copies it together with the widget manager, component name and
 * widgetFlags. PlayerWidgetController later reads those four fields back from the PlayerWidget it
 * is given.
 */
package app.widget.player;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.view.KeyEvent;

import app.notify.NotificationOptions;
import app.notify.inject.InjectorBase;
import app.notify.inject.PlayerContext;
import app.util.AppHelpers;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Returned by Builder.build; PlayerWidgetController casts its injector back to this class to read
 * the public fields.
 */
public class PlayerWidget<AContext extends PlayerContext>
        extends InjectorBase<AContext>
        implements RemoteViewsFactory<AContext> {

    public final AppWidgetManager appWidgetManager;
    public final ComponentName componentName;
    public final ClickIntentFactory clickFactory;
    /**
     * Holds the builder's widgetFlags; PlayerWidgetController copies it into updateMode, where 0
     * picks the serial executor and 1 the thread pool.
     */
    public final int layoutId;

    public PlayerWidget(Builder<AContext> builder) {
        super(builder);

        // clickFactoryHolder is the WidgetUpdater that build creates just before calling this
        // constructor; a builder whose build never ran would give null here.
        clickFactory = builder.clickFactoryHolder;
        appWidgetManager = builder.appWidgetManager;
        layoutId = builder.widgetFlags;
        componentName = builder.componentName;
    }

    public static final class Builder<AContext extends PlayerContext>
            extends InjectorBase.Builder<AContext, RemoteViewsFactory<AContext>, Builder<AContext>> {
        /**
         * Set by build to the new WidgetUpdater; any value a caller assigned beforehand is
         * overwritten.
         */
        public ClickIntentFactory clickFactoryHolder;

        public final AppWidgetManager appWidgetManager;
        public final ComponentName componentName;

        public int playPauseButtonId;
        public int prevButtonId;
        public int layoutId;
        public int nextButtonId;
        public int titleTextViewId;
        public int albumTextViewId;
        public int statusTextViewId;
        public int artistTextViewId;
        public int playButtonDrawableId;
        public int stopButtonId;
        public int defaultCoverId;
        public int secondaryTextId;
        public int pauseButtonDrawableId;
        public int widgetFlags;

        public NotificationOptions options;
        /**
         * Fraction applied to both cover dimensions during a normal update; the default 0.5 turns
         * a 600x400 bitmap into 300x200.
         */
        public float artScale;

        public String defaultTitle;

        /**
         * Click intents left null are replaced in build by media-button intents for play/pause,
         * previous and next.
         */
        public PendingIntent playPauseIntent;
        public PendingIntent previousIntent;
        public PendingIntent nextIntent;

        public WidgetUpdater.RetryPolicyProvider retryPolicy;

        /**
         * Optional; when null, build wraps Glide's bitmap pool for the context, or a null pool if
         * there is no context.
         */
        public BitmapPoolHolder poolHolder;

        public Builder(AContext context,
                       AppWidgetManager appWidmanager,
                       ComponentName componentName) {
            super(context);

            // Defaults set here can be replaced through the public fields before build runs.
            defaultTitle = "Open Soundhaven";
            widgetFlags = 0;

            retryPolicy = new WidgetUpdater.DefaultRetryPolicy();
            options = createDefaultAnimator();
            artScale = 0.5f;

            appWidgetManager = appWidmanager;
            this.componentName = componentName;
        }

        /**
         * ID setters store one value and return the builder for chaining; of these, build checks
         * all but secondaryTextId, stopButtonId and widgetFlags.
         */
        public Builder<AContext> setAlbumTextViewId(int id) {
            this.albumTextViewId = id;
            return self();
        }

        public Builder<AContext> setArtistTextViewId(int id) {
            this.artistTextViewId = id;
            return self();
        }

        public Builder<AContext> setSecondaryTextId(int id) {
            this.secondaryTextId = id;
            return self();
        }

        public Builder<AContext> setDefaultCoverId(int id) {
            this.defaultCoverId = id;
            return self();
        }

        public Builder<AContext> setStopButtonId(int id) {
            this.stopButtonId = id;
            return self();
        }

        public Builder<AContext> setNextButtonId(int id) {
            this.nextButtonId = id;
            return self();
        }

        public Builder<AContext> setPauseButtonDrawableId(int id) {
            this.pauseButtonDrawableId = id;
            return self();
        }

        public Builder<AContext> setPlayButtonDrawableId(int id) {
            this.playButtonDrawableId = id;
            return self();
        }

        public Builder<AContext> setPlayPauseButtonId(int id) {
            this.playPauseButtonId = id;
            return self();
        }

        public Builder<AContext> setPrevButtonId(int id) {
            this.prevButtonId = id;
            return self();
        }

        public Builder<AContext> setStatusTextViewId(int id) {
            this.statusTextViewId = id;
            return self();
        }

        public Builder<AContext> setTitleTextViewId(int id) {
            this.titleTextViewId = id;
            return self();
        }

        public Builder<AContext> setLayoutId(int id) {
            this.layoutId = id;
            return self();
        }

        /**
         * The value is not a view ID: it ends up as the controller's updateMode, so 0 runs updates
         * on the serial executor and 1 on the thread pool.
         */
        public Builder<AContext> setWidgetFlags(int id) {
            this.widgetFlags = id;
            return self();
        }

        /**
         * Its NotificationOptions becomes the WidgetUpdater's changeFilter, whose isChanged result
         * decides whether the update task redraws the cover.
         */
        public final NotificationOptions createDefaultAnimator() {
            return new NotificationOptions();
        }

        @Override
        public Builder<AContext> self() {
            return this;
        }

        @Override
        public RemoteViewsFactory<AContext> build() {
            // The checks run before any intent, pool or updater is created; only layoutId is
            // tested here directly for being nonzero.
            AppHelpers.checkArgumentCode(defaultCoverId, "You must assign a default cover drawable id");
            AppHelpers.checkArgumentCode(pauseButtonDrawableId, "You must assign a pause button drawable id");
            AppHelpers.checkArgumentCode(playButtonDrawableId, "You must assign a play button drawable id");
            AppHelpers.checkArgumentMsg(layoutId != 0, "You must assign an id for the widget layout");
            AppHelpers.checkArgumentNonZero(albumTextViewId, "You must assign an id for the album text view");
            AppHelpers.checkArgumentNonZero(artistTextViewId, "You must assign an id for the artist text view");
            AppHelpers.checkArgumentNonZero(titleTextViewId, "You must assign an id for the title text view");
            AppHelpers.checkArgumentNonZero(statusTextViewId, "You must assign an id for the status text view");
            AppHelpers.checkArgumentNonZero(nextButtonId, "You must assign an id for the next button view");
            AppHelpers.checkArgumentNonZero(prevButtonId, "You must assign an id for the prev button view");
            AppHelpers.checkArgumentNonZero(playPauseButtonId, "You must assign an id for the play/pause button view");

            // Intents that were not set fall back to media button intents
            WidgetConfig config = new WidgetConfig(appWidgetManager, context,
                    nextIntent == null ? AppHelpers.createMediaButtonIntent(context, KeyEvent.KEYCODE_MEDIA_NEXT) : nextIntent,
                    previousIntent == null ? AppHelpers.createMediaButtonIntent(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS) : previousIntent,
                    playPauseIntent == null ? AppHelpers.createMediaButtonIntent(context, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) : playPauseIntent,
                    layoutId, playPauseButtonId, nextButtonId,
                    prevButtonId, titleTextViewId, albumTextViewId,
                    artistTextViewId, statusTextViewId, secondaryTextId,
                    stopButtonId, playButtonDrawableId, pauseButtonDrawableId,
                    defaultCoverId, defaultTitle, artScale);

            // Default factories: one creates RemoteViews from the app's package and a layout, the
            // other the PendingIntent that starts the player activity.
            WidgetUpdater.DefaultRemoteViewsFactory remoteViewsFactory = new WidgetUpdater.DefaultRemoteViewsFactory();
            WidgetUpdater.DefaultClickIntentFactory clickFactory = new WidgetUpdater.DefaultClickIntentFactory();

            // A caller-supplied holder wins; otherwise Glide's pool is fetched only when a context
            // exists, so the holder may carry null.
            BitmapPoolHolder bitmapPoolHolder = poolHolder;
            if (bitmapPoolHolder == null) {
                BitmapPool bitmapPool = null;
                if (context != null) {
                    bitmapPool = Glide.get(context).getBitmapPool();
                }
                bitmapPoolHolder = new BitmapPoolHolder(bitmapPool);
            }

            // Must be assigned before the PlayerWidget constructor below, which copies
            // clickFactoryHolder into its clickFactory field.
            clickFactoryHolder = new WidgetUpdater(config,
                    remoteViewsFactory,
                    clickFactory,
                    retryPolicy,
                    options,
                    bitmapPoolHolder);
            return new PlayerWidget<>(this);
        }
    }
}
