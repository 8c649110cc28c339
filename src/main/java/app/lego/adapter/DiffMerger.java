package app.lego.adapter;

import b.w.a.o;

import com.garlemex.uikit.lego.LegoAdapter;

// calculates the difference between old/new groups
public class DiffMerger implements f.a.d.b_2 {

    public DiffMerger(LegoAdapter adapter) {
    }

    @Override
    public Object apply(Object o1, Object o2) {
        b.g.i.b_2 previous = (b.g.i.b_2) o1;
        b.g.i.b_2 next = (b.g.i.b_2) o2;
        BrickGroups prev = ((BrickDiffResult) previous.a_5).groups;
        BrickGroups nextState = (BrickGroups) next.a_5;
        o.b_2 result = o.a(new BrickDiffCallback(prev, nextState), true);
        return new b.g.i.b_2<>(new BrickDiffResult(result, nextState), next.b);
    }
}
