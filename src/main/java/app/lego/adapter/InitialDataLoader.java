package app.lego.adapter;

import b.w.a.o;

import com.garlemex.uikit.lego.LegoAdapter;

import java.util.concurrent.Callable;

public class InitialDataLoader implements Callable {
    public final LegoAdapter adapter;

    public InitialDataLoader(LegoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object call() {
        return new b.g.i.b_2<>(new BrickDiffResult(o.a(new BrickDiffCallback(BrickGroups.createEmpty(), adapter.sections), true), adapter.sections), null);
    }
}
