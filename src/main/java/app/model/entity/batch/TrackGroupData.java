/*
 * Pairs a group id with its track list, held by reference; TrackGroup later copies the list.
 */
package app.model.entity.batch;

import java.util.List;

public class TrackGroupData<T> {
    public final Integer groupId;
    public final List<T> tracks;

    public TrackGroupData(Integer groupId, List<T> tracks) {
        this.groupId = groupId;
        this.tracks = tracks;
    }
}
