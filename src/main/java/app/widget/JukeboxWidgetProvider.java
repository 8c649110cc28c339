/*
 * Keeps the home-screen widget current by asking JukeboxService, through an explicit intent with a
 * custom update action, to refresh it whenever widgets are updated or deleted. If starting the
 * service throws a RuntimeException, the widget is redrawn directly instead. That fallback uses a
 * controller built on a session wrapper that has no session token and gives it null playback
 * state.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;

import app.notify.inject.PlayerContext;
import app.util.AppHelpers;
import app.widget.player.PlayerWidgetController;
import app.widget.player.RemoteViewsFactory;

import com.garlemex.core.jukebox.JukeboxService;

public class JukeboxWidgetProvider extends AppWidgetProvider {

    public final void refreshWidget(Context context) {
        try {
            Intent intent = new Intent(context.getApplicationContext(), JukeboxService.class);
            intent.setPackage(JukeboxService.class.getPackage().getName());
            intent.setAction("com.garlemex.jukebox.action.UPDATE_WIDGET_ACTION");
            // startService throws IllegalStateException when background service starts are not
            // allowed; that is a RuntimeException, so it leads to the direct redraw below.
            context.startService(intent);
        } catch (RuntimeException e) {
            // the service could not be started, so the widget is updated directly
            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            final ComponentName thisWidget = new ComponentName(context, JukeboxWidgetProvider.class);
            final RemoteViewsFactory factory = AppHelpers.createWidgetViews(new WidgetMediaSession(context), appWidgetManager, thisWidget);
            final PlayerWidgetController<?>
                    controller = new PlayerWidgetController<>(factory);
            controller.updatePlaybackState(null, null);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // Runs the same refresh as onUpdate after the base handling, so the remaining widgets are
        // redrawn.
        refreshWidget(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // super.onUpdate is not called, so all drawing goes through refreshWidget.
        refreshWidget(context);
    }

    static class WidgetMediaSession extends PlayerContext {

        public WidgetMediaSession(Context context) {
            super(context);
        }

        /**
         * Returns null, so in the fallback path the widget views are built without a media session
         * to connect to.
         */
        @Override
        public MediaSessionCompat.Token getSessionToken() {
            return null;
        }
    }

}
