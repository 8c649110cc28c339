/*
 * Immutable value holder for a player widget's setup: the widget manager and context, the pending
 * intents for the next, previous and play controls, the layout and view ids the widget updates,
 * the play and pause drawables, and the fallback cover and title. All fields are public, final and
 * set only by the constructor, which assigns each argument as given without any checks, so any
 * validation has to happen before construction.
 */
package app.widget.player;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;

/**
 * The checked values of PlayerWidget.Builder that a WidgetUpdater is made from.
 */
public final class WidgetConfig {

    public final AppWidgetManager appWidgetManager;
    public final Context context;
    public final PendingIntent nextIntent;
    public final PendingIntent prevIntent;
    public final PendingIntent playIntent;
    public final int layoutId;
    public final int playPauseButtonId;
    public final int nextButtonId;
    public final int prevButtonId;
    public final int titleViewId;
    public final int albumViewId;
    public final int artistViewId;
    public final int statusViewId;
    public final int titleVisibilityId;
    public final int albumArtViewId;
    public final int playDrawableId;
    public final int pauseDrawableId;
    public final int defaultCoverId;
    public final String defaultTitle;
    public final float artScale;

    /**
     * Thirteen int parameters sit side by side and are matched purely by position, so swapping two
     * of them, for example nextButtonId and prevButtonId, still compiles and silently wires the
     * wrong view.
     */
    public WidgetConfig(AppWidgetManager appWidgetManager, Context context,
            PendingIntent nextIntent, PendingIntent prevIntent, PendingIntent playIntent,
            int layoutId, int playPauseButtonId, int nextButtonId,
            int prevButtonId, int titleViewId, int albumViewId,
            int artistViewId, int statusViewId, int titleVisibilityId,
            int albumArtViewId, int playDrawableId, int pauseDrawableId,
            int defaultCoverId, String defaultTitle, float artScale) {
        this.appWidgetManager = appWidgetManager;
        this.context = context;
        this.nextIntent = nextIntent;
        this.prevIntent = prevIntent;
        this.playIntent = playIntent;
        this.layoutId = layoutId;
        this.playPauseButtonId = playPauseButtonId;
        this.nextButtonId = nextButtonId;
        this.prevButtonId = prevButtonId;
        this.titleViewId = titleViewId;
        this.albumViewId = albumViewId;
        this.artistViewId = artistViewId;
        this.statusViewId = statusViewId;
        this.titleVisibilityId = titleVisibilityId;
        this.albumArtViewId = albumArtViewId;
        this.playDrawableId = playDrawableId;
        this.pauseDrawableId = pauseDrawableId;
        this.defaultCoverId = defaultCoverId;
        this.defaultTitle = defaultTitle;
        this.artScale = artScale;
    }
}
