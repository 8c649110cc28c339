package app.lego.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlemex.uikit.lego.LegoAdapter;

public class BindingPendingListener extends b.j.i_2 {

    public final LegoAdapter adapter;

    public BindingPendingListener(LegoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean c(ViewDataBinding binding) {
        RecyclerView recyclerView = adapter.recyclerView;
        if (recyclerView == null || recyclerView.q()) {
            return true;
        } else {
            int index = adapter.recyclerView.f(binding.m);
            if (index == RecyclerView.NO_POSITION) {
                return true;
            }
            // the adapter rebinds the item instead of a synchronous rebind here
            adapter.registerLayout(index, LegoAdapter.PAYLOAD_SENTINEL);
            return false;
        }
    }
}
