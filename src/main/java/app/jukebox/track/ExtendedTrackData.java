package app.jukebox.track;

/**
 * Basic extended version of the {@link TrackData}
 *
 */
public interface ExtendedTrackData extends TrackData, TrackExtra {
}
