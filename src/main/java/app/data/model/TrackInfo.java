package app.data.model;

/**
 * Marks the track models that carry their list's context.
 */
public interface TrackInfo {
}
