/*
 * Marker interface for injectors that configure media notifications for a PlayerContext.
 */
package app.notify.media;

import app.notify.inject.Injector;
import app.notify.inject.PlayerContext;

public interface NotificationInjector<T extends PlayerContext> extends Injector<T> {
}
