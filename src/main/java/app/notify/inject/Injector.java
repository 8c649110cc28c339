/*
 * Marker interface typing an injector by the PlayerContext subtype it serves.
 */
package app.notify.inject;

public interface Injector<AContext extends PlayerContext> { }
