package app.lego.adapter;

import com.garlemex.uikit.lego.LegoAdapter;

// transforms input data into groups of bricks
public class GroupMapper implements f.a.d.f_2 {
    public GroupMapper(LegoAdapter adapter) {

    }

    @Override
    public Object apply(Object it) {
        LegoDataBase input = (LegoDataBase) it;
        BrickGroups nextState = new BrickGroups(((LegoData) input).bricks);
        return new b.g.i.b_2<>(nextState, input);
    }
}
