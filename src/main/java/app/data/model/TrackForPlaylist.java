/*
 * Extends Track with its playlist entry data: added time, rank variation, track rank and playlist
 * id. equals and hashCode add these four fields to Track's comparison. As a result, the same track
 * in two playlists, or with a different rank, gives two unequal objects.
 */
package app.data.model;

public class TrackForPlaylist extends Track implements Searchable, EpisodeMarker {

	@Override
	public boolean equals(Object object) {
		if (this == object) return true;
		// Requires the exact class, so a TrackForPlaylist never equals a plain Track, even one
		// whose Track fields are identical.
		if (object == null || TrackForPlaylist.class != object.getClass()) return false;
		// The Track fields must match before the four playlist fields are compared.
		if (!super.equals(object)) return false;

		TrackForPlaylist that = (TrackForPlaylist) object;

		if (addedTime != null ? !addedTime.equals(that.addedTime) : that.addedTime != null) {
			return false;
		}
		if (rankVariation != null ? !rankVariation.equals(that.rankVariation) : that.rankVariation
				!= null) {
			return false;
		}
		if (trackRank != null ? !trackRank.equals(that.trackRank) : that.trackRank != null) {
			return false;
		}
		return playlistId != null ? playlistId.equals(that.playlistId) : that.playlistId == null;
	}

	@Override
	public int hashCode() {
		// Starts from Track's hash and folds in each playlist field with multiplier 31, counting
		// null as 0. These are the same fields equals compares, so equal objects hash alike.
		int result = super.hashCode();
		result = 31 * result + (addedTime != null ? addedTime.hashCode() : 0);
		result = 31 * result + (rankVariation != null ? rankVariation.hashCode() : 0);
		result = 31 * result + (trackRank != null ? trackRank.hashCode() : 0);
		result = 31 * result + (playlistId != null ? playlistId.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("TrackForPlaylist{");
		// Track's own toString text is nested inside this object's braces, ahead of the playlist
		// fields.
		sb.append(super.toString());
		sb.append("mAddedTime=").append(addedTime);
		sb.append(", mRankVariation=").append(rankVariation);
		sb.append(", mTrackRank=").append(trackRank);
		sb.append(", mAddedTime=").append(addedTime);
		sb.append(", mPlaylistId=").append(playlistId);
		sb.append('}');
		return sb.toString();
	}

	public void setPlaylistId(String playlistId) {
		this.playlistId = playlistId;
	}

	public Integer getRankVariation() {
		return rankVariation;
	}

	/**
	 * Returns the addedTime field that PlaylistTrackCursor fills from the playlist's added-time
	 * column.
	 */
	public Long getAddedTime2() {
		return addedTime;
	}

	public void setTrackRank(Integer trackRank) {
		this.trackRank = trackRank;
	}

	public String getPlaylistId() {
		return playlistId;
	}
	/**
	 * Boxed types, so each field can stay null. PlaylistTrackCursor.fillEntity fills all four from
	 * its playlist columns.
	 */
	public Long addedTime;
	public Integer rankVariation;
	public Integer trackRank;
	public String playlistId;
}
