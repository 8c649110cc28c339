/*
 * Turns data binding rebinds of RecyclerView items into adapter change notifications carrying a
 * sentinel payload, and cancels the immediate rebind by returning false.
 */
package app.lego.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlemex.uikit.lego.LegoAdapter;

public class BindingPendingListener extends androidx.databinding.OnRebindCallback {

    public final LegoAdapter adapter;

    public BindingPendingListener(LegoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onPreBind(ViewDataBinding binding) {
        RecyclerView recyclerView = adapter.recyclerView;
        // RecyclerView throws if notified while it computes layout, so in that case, or when there
        // is no RecyclerView, binding proceeds at once.
        if (recyclerView == null || recyclerView.isComputingLayout()) {
            return true;
        } else {
            int index = adapter.recyclerView.getChildAdapterPosition(binding.getRoot());
            // A view without an adapter position cannot be notified, so it binds directly.
            if (index == RecyclerView.NO_POSITION) {
                return true;
            }
            // the adapter rebinds the item instead of a synchronous rebind here
            adapter.notifyItemChanged(index, LegoAdapter.PAYLOAD_SENTINEL);
            return false;
        }
    }
}
