package app.data.model;

/**
 * A track in a user's collection: the track, the user it belongs to and when it was added.
 */
public class TrackForUser extends Track {
    public Long addedTime;
    public String userId;

    public String getUserId() {
        return userId;
    }
}
