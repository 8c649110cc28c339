/*
 * Wraps each incoming LegoData in new BrickGroups and pairs them with the input, the shape
 * DiffMerger expects as its second argument.
 */
package app.lego.adapter;

import com.garlemex.uikit.lego.LegoAdapter;

// transforms input data into groups of bricks
public class GroupMapper implements io.reactivex.functions.Function {
    public GroupMapper(LegoAdapter adapter) {

    }

    @Override
    public Object apply(Object it) {
        LegoDataBase input = (LegoDataBase) it;
        BrickGroups nextState = new BrickGroups(((LegoData) input).bricks);
        return new androidx.core.util.Pair<>(nextState, input);
    }
}
