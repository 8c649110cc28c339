package app.jukebox.track;

/**
 * Marker interface for extra track data.
 */
public interface TrackExtra {

}
