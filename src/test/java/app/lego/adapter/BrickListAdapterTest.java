package app.lego.adapter;

import static org.junit.Assert.assertEquals;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.garlemex.deezer360.R;
import com.garlemex.uikit.lego.LegoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.Model;
import app.brick.cards.DividerBrick;
import app.brick.cards.TitleBrick;
import app.databinding.base.BindingItem;

/**
 * A list of bricks becomes the adapter's items, one per brick, with the brick's layout as view
 * type; a new list is diffed against the old one by layout and id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BrickListAdapterTest {

    /** The lego list as the mappers hand it over: LegoData of bricks, grouped as the adapter does. */
    @SuppressWarnings("unchecked")
    private static BrickGroups groups(BindingItem... bricks) {
        List<Model> list = new ArrayList<>();
        for (BindingItem brick : bricks) {
            list.add(brick.toBrickset());
        }
        Pair<BrickGroups, Object> mapped = (Pair<BrickGroups, Object>) new GroupMapper(null).apply(LegoData.from(list));
        return mapped.first;
    }

    @SuppressWarnings("unchecked")
    private static BrickDiffResult diff(BrickGroups before, BrickGroups after) {
        Pair<BrickDiffResult, Object> merged = (Pair<BrickDiffResult, Object>) new DiffMerger(null)
                .apply(new Pair<>(new BrickDiffResult(null, before), null), new Pair<>(after, null));
        return merged.first;
    }

    @Test
    public void bricksBecomeTheAdaptersItemsInOrder() {
        LegoAdapter adapter = new LegoAdapter();
        TitleBrick title = new TitleBrick("title", 0);
        BrickGroups groups = groups(title, new DividerBrick("divider"));

        LegoAdapter.applySection(adapter, diff(BrickGroups.createEmpty(), groups));

        assertEquals(2, adapter.getItemCount());
        assertEquals(R.layout.brick_title, adapter.getItemViewType(0));
        assertEquals(R.layout.brick_divider, adapter.getItemViewType(1));
        assertEquals(title, adapter.sections.getBrick(0));
    }

    @Test
    public void aNewListIsDiffedByLayoutAndId() {
        BrickGroups before = groups(new TitleBrick("a", 0), new TitleBrick("b", 1));
        BrickGroups after = groups(new TitleBrick("b", 0), new DividerBrick("a"));
        List<String> updates = new ArrayList<>();

        diff(before, after).result.dispatchUpdatesTo(new ListUpdateCallback() {
            public void onInserted(int position, int count) { updates.add("insert " + position + " " + count); }
            public void onRemoved(int position, int count) { updates.add("remove " + position + " " + count); }
            public void onMoved(int fromPosition, int toPosition) { updates.add("move " + fromPosition + " " + toPosition); }
            public void onChanged(int position, int count, Object payload) { updates.add("change " + position + " " + count); }
        });

        // "b" stays (and is rebound, contents never count as the same); "a" changed layout, so it
        // is removed and a new item inserted.
        assertEquals(Arrays.asList("insert 2 1", "change 1 1", "remove 0 1"), updates);
    }
}
