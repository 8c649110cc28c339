/*
 * Collects groups of tracks in order; BatchOfTracks reads mGroups and calls flatten once, when it
 * is built.
 */
package app.model.entity.batch;

import java.util.LinkedList;
import java.util.List;

public class TrackBatchBuilder<T> {
    public final List<TrackGroupData<T>> mGroups = new LinkedList<>();

    public TrackBatchBuilder() {

    }

    /**
     * Wraps an ungrouped list as one group under NO_GROUP_ID; the list is kept rather than copied.
     */
    public TrackBatchBuilder(List<T> tracks) {
        mGroups.add(new TrackGroupData<>(TrackGroup.NO_GROUP_ID, tracks));
    }

    /**
     * Concatenates the groups in list order into one new list.
     */
    public List<T> flatten() {
        final List<T> result = new LinkedList<>();
        for (final TrackGroupData<T> group : mGroups) {
            result.addAll(group.tracks);
        }

        return result;
    }
}
