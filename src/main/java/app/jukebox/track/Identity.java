package app.jukebox.track;

/**
 * Marker interface.
 *
 */
public interface Identity {
}
