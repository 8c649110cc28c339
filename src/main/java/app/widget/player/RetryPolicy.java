/*
 * ServiceBinder type that PlayerWidgetController implements, adding no members.
 */
package app.widget.player;

import app.notify.ServiceBinder;
import app.notify.inject.PlayerContext;

public interface RetryPolicy<AContext extends PlayerContext> extends ServiceBinder<AContext> {

}
