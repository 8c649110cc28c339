package app.jukebox.track;

import java.io.Serializable;

/**
 * Serializable data bound to an {@link ExtendedTrackData} type.
 *
 */
public interface Payload<T extends ExtendedTrackData> extends Serializable {
}
