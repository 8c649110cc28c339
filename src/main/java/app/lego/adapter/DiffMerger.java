/*
 * Diffs the groups held by the previous result against the next mapped groups. It returns a pair
 * shaped like its first argument, so that output can act as the previous value on the following
 * call.
 */
package app.lego.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.garlemex.uikit.lego.LegoAdapter;

// calculates the difference between old/new groups
public class DiffMerger implements io.reactivex.functions.BiFunction {

    public DiffMerger(LegoAdapter adapter) {
    }

    @Override
    public Object apply(Object o1, Object o2) {
        androidx.core.util.Pair previous = (androidx.core.util.Pair) o1;
        androidx.core.util.Pair next = (androidx.core.util.Pair) o2;
        BrickGroups prev = ((BrickDiffResult) previous.first).groups;
        BrickGroups nextState = (BrickGroups) next.first;
        // Move detection is on, which adds work on long lists.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new BrickDiffCallback(prev, nextState), true);
        // The second slot keeps the input that produced these groups, so its callback can run
        // after the update is applied.
        return new androidx.core.util.Pair<>(new BrickDiffResult(result, nextState), next.second);
    }
}
