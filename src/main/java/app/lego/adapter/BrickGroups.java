/*
 * Flattens top-level models into adapter positions, records in a sorted map where each group
 * starts, and resolves a position back to its item. Every model is cast to SingleItemGroup, so any
 * other type throws ClassCastException. Attach and detach calls go to each group in list order.
 */
package app.lego.adapter;

import app.adapter.Model;
import app.adapter.SingleItemGroup;
import app.databinding.base.BindingItem;
import app.recycler.DividerConfig;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class BrickGroups {

    /** Top-level bricks */
    public final List<? extends Model> bricks;

    /**
     * Keyed by starting position, so floorEntry finds the group that owns any position.
     */
    public final NavigableMap<Integer, Model> groupStarts = new TreeMap<>();
    public final int totalItemCount;

    public static BrickGroups createEmpty() {
        return new BrickGroups(Collections.emptyList());
    }

    public BrickGroups(List<? extends Model> bricks) {
        this.bricks = bricks;
        int position = 0;
        int spanIndex = 1;
        for (Model group : bricks) {
            groupStarts.put(position, group);
            ((SingleItemGroup) group).getItemCount();
            // Each group takes exactly one position here, whatever its item count.
            position++;
            spanIndex = spanIndex % DividerConfig.DEFAULT.size == 0 ? spanIndex : spanIndex * DividerConfig.DEFAULT.size;
        }
        // An empty list gives zero, and getBrick then rejects every position.
        totalItemCount = position;
    }

    public void bindAll() {
        for (Object it : bricks) {
            ((SingleItemGroup) it).onAttached();
        }
    }

    public void unbindAll() {
        for (Object it : bricks) {
            ((SingleItemGroup) it).onDetached();
        }
    }

    public BindingItem getBrick(int position) {
        if (position < 0 || position >= totalItemCount) throwNoGroup(position);
        Map.Entry<Integer, Model> entry = groupStarts.floorEntry(position);
        if (entry == null) {
            throwNoGroup(position);
            // throwNoGroup always throws, but the compiler cannot know that, so a return statement
            // is still required.
            return null;
        }
        // Example: bricks [A, B, C] give starts 0, 1 and 2 and a total of 3; getBrick(2) finds
        // start 2, computes index 0 and returns C.getItem(0).
        int index = position - entry.getKey();
        return ((SingleItemGroup) entry.getValue()).getItem(index);
    }

    public final void throwNoGroup(int position) {
        throw new IllegalArgumentException("no group for position " + position + ", totalItemCount = " + totalItemCount);
    }
}
