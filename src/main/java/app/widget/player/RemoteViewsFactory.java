/*
 * Injector type that PlayerWidget builds and PlayerWidgetController receives and casts.
 */
package app.widget.player;

import app.notify.inject.Injector;
import app.notify.inject.PlayerContext;

public interface RemoteViewsFactory<T extends PlayerContext> extends Injector<T> {
}
