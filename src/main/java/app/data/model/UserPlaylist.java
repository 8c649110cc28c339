/*
 * A Playlist model with a nullable added time and owning user id; both fields are folded into
 * equality, hashing and the string form after the inherited Playlist state.
 */
package app.data.model;

public class UserPlaylist extends Playlist implements PlaylistModel, UserPlaylistMarker {

	public Long addedTime;

	public String userId;

	public void setUserId(String user) {
		userId = user;
	}

	public Long getAddedTime() {
		return addedTime;
	}

	public String getUserId() {
		return userId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The exact-class check keeps a plain Playlist with equal inherited fields from comparing
		// equal.
		if (o == null || UserPlaylist.class != o.getClass()) return false;
		if (!super.equals(o)) return false;

		UserPlaylist that = (UserPlaylist) o;

		if (addedTime != null ? !addedTime.equals(that.addedTime) : that.addedTime != null)
			return false;
		return userId != null ? userId.equals(that.userId) : that.userId == null;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (addedTime != null ? addedTime.hashCode() : 0);
		result = 31 * result + (userId != null ? userId.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// The output nests the Playlist text, then addedTime and userId.
		final StringBuilder sb = new StringBuilder("PlaylistForUser{");
		sb.append(super.toString());
		sb.append("mAddedTime=").append(addedTime);
		sb.append(", mUserId=").append(userId);
		sb.append('}');
		return sb.toString();
	}
}
