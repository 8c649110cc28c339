/*
 * Captures the groups of a TrackBatchBuilder as a batch: a flat list of all tracks, a TrackGroup
 * copy of each group, and the total count. The builder is read only in the constructor, and both
 * lists are new, so adding groups or tracks to the builder afterwards doesn't change the batch.
 */
package app.model.entity.batch;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BatchOfTracks<T> {
    public final List<T> mAllTracks;
    public final List<TrackGroup<T>> mGroups = new LinkedList<>();
    public final int mTrackCount;

    public BatchOfTracks(final TrackBatchBuilder<T> builder) {
        mAllTracks = builder.flatten();

        // Sums the group sizes: groups of 3 and 2 tracks give 5, which matches the size of
        // mAllTracks.
        int count = 0;
        for (final TrackGroupData<T> group : builder.mGroups) {
            count += group.tracks.size();
        }

        mTrackCount = count;

        for (final TrackGroupData<T> group : builder.mGroups) {
            mGroups.add(new TrackGroup<>(group));
        }
    }

    public List<T> getTracks() {
        // Returns a copy, so callers can't change the batch's own list.
        return new ArrayList<>(mAllTracks);
    }

    @Override
    public String toString() {
        return "BatchOfTracks{" +
                "mAllTracks=" + mAllTracks +
                ", mGroups=" + mGroups +
                ", mTrackCount=" + mTrackCount +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || BatchOfTracks.class != o.getClass()) return false;

        BatchOfTracks<?> that = (BatchOfTracks<?>) o;

        // Equality and hashCode use only the groups and the count; mAllTracks is left out because
        // it comes from the same groups.
        if (mTrackCount != that.mTrackCount) return false;
        return mGroups.equals(that.mGroups);

    }

    @Override
    public int hashCode() {
        int result = mGroups.hashCode();
        result = 31 * result + mTrackCount;
        return result;
    }
}
