/*
 * Holds one group id and its own copy of that group's tracks, taken from a TrackGroupData.
 * Equality and hashing use both the id and the track list. getTracks hands out a copy, so the
 * stored list stays as built.
 */
package app.model.entity.batch;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks that share a group id.
 */
public class TrackGroup<T> {
    /**
     * Id for tracks in no group; TrackBatchBuilder uses it when wrapping a plain list.
     */
    public static final Integer NO_GROUP_ID = -1;
    public final Integer groupId;
    public final List<T> tracks;

    public TrackGroup(final TrackGroupData<T> data) {
        groupId = data.groupId;
        tracks = new ArrayList<>(data.tracks);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Group{");
        sb.append("mGroupId=").append(groupId);
        sb.append(", mTracks=");
        sb.append(tracks).append('}');
        return sb.toString();
    }

    public List<T> getTracks() {
        return new ArrayList<>(tracks);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TrackGroup.class != o.getClass()) return false;

        TrackGroup<?> trackGroup = (TrackGroup<?>) o;

        // groupId is a boxed Integer, so equals compares values where == could compare references.
        if (!groupId.equals(trackGroup.groupId)) return false;
        return tracks.equals(trackGroup.tracks);

    }

    @Override
    public int hashCode() {
        int result = groupId.hashCode();
        result = 31 * result + tracks.hashCode();
        return result;
    }
}
