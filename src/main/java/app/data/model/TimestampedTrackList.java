package app.data.model;

import app.wrap.ListWrapper;
import com.garlemex.core.coredata.models.TimestampedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A typed tracklist with timestamps
 */
public class TimestampedTrackList extends ListWrapper<TimestampedItem<TypedItem>> {

    /**
     * Construct a timestamped tracklist
     *
     * @param list The list to wrap
     */
    public TimestampedTrackList(List<TimestampedItem<TypedItem>> list) {
        super(list);
    }

    /**
     * Filter out null tracks
     *
     * @param tracks The tracks to filter
     * @return The original tracklist minus the null entries
     */
    public static TimestampedTrackList filterNonNull(List<TimestampedItem<TypedItem>> tracks) {

        // Temporary tracklist to save the track data
        List<TimestampedItem<TypedItem>> resultItems = new ArrayList<>(tracks.size());

        // Check all tracks and skip the null ones.
        for (TimestampedItem<TypedItem> item : tracks) {
            // Only null wrapper entries are dropped; a non-null entry is kept whatever it wraps,
            // and order is preserved.
            if (item != null) {
                resultItems.add(item);
            }
        }
        // The input list is never modified; an empty input yields an empty list.
        return new TimestampedTrackList(resultItems);
    }
}
