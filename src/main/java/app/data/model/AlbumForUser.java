package app.data.model;

/**
 * An album in a user's collection: the album, the user it belongs to and when it was added.
 */
public class AlbumForUser extends Album {
    public Long addedTime;
    public String userId;

    public Long getAddedTime() {
        return addedTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
