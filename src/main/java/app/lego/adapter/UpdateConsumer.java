package app.lego.adapter;

import com.garlemex.uikit.lego.LegoAdapter;

public class UpdateConsumer implements f.a.d.d_2 {

    public final LegoAdapter adapter;

    public UpdateConsumer(LegoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(Object o) {
        b.g.i.b_2 it = (b.g.i.b_2) o;
        LegoAdapter.applySection(adapter, (BrickDiffResult) it.a_5);
        f.a.d.a_2 callback = ((LegoData) it.b).callback;
        // A null callback is skipped, which is the case for data built by the LegoDataBase
        // factories.
        if (callback != null) {
            callback.run();
        }
    }
}
