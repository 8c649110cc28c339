/*
 * Builds the first diff result, from empty groups to the adapter's current sections, in the pair
 * shape that DiffMerger and UpdateConsumer read.
 */
package app.lego.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.garlemex.uikit.lego.LegoAdapter;

import java.util.concurrent.Callable;

public class InitialDataLoader implements Callable {
    public final LegoAdapter adapter;

    public InitialDataLoader(LegoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object call() {
        // Every section item becomes an insertion, and the second slot is null because no LegoData
        // produced this state.
        return new androidx.core.util.Pair<>(new BrickDiffResult(DiffUtil.calculateDiff(new BrickDiffCallback(BrickGroups.createEmpty(), adapter.sections), true), adapter.sections), null);
    }
}
