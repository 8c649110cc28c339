/*
 * Extends ServiceBinder under the same PlayerContext type parameter, adding no members.
 */
package app.notify.media;

import app.notify.ServiceBinder;
import app.notify.inject.PlayerContext;

public interface ServiceInjector<AContext extends PlayerContext> extends ServiceBinder<AContext> { }
