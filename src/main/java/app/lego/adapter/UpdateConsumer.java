/*
 * Applies each diff result to the adapter, then runs the completion action carried by the LegoData
 * that produced it.
 */
package app.lego.adapter;

import com.garlemex.uikit.lego.LegoAdapter;

public class UpdateConsumer implements io.reactivex.functions.Consumer {

    public final LegoAdapter adapter;

    public UpdateConsumer(LegoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(Object o) throws Exception {
        androidx.core.util.Pair it = (androidx.core.util.Pair) o;
        LegoAdapter.applySection(adapter, (BrickDiffResult) it.first);
        io.reactivex.functions.Action callback = ((LegoData) it.second).callback;
        // Callbacks are optional, and one runs only after applySection returns.
        if (callback != null) {
            callback.run();
        }
    }
}
