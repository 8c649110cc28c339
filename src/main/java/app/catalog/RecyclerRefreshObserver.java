/*
 * Redraws every nested list in the catalog each time the player's playback state changes. It walks
 * the bricks held by the fragment's CatalogPageMapper. For each group whose first item is a
 * BrickWithBinding, it finds the inner RecyclerView in that binding and tells its adapter that the
 * whole data set changed.
 */
package app.catalog;

import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SingleItemGroup;
import app.content.ViewIds;
import app.databinding.base.BindingItem;
import app.lego.adapter.LegoData;
import app.ui.brick.carousel.BrickWithBinding;
import kotlin.jvm.internal.Intrinsics;

public final class RecyclerRefreshObserver<T> implements androidx.lifecycle.Observer {
    public final SelectionsCatalogFragment fragment;

    @Override
    public void onChanged(Object value) {
        PlaybackStateCompat playbackState = (PlaybackStateCompat) value;
        // getTransformer throws if onCreate has not run. The playback value is only cast and never
        // read, so any state change triggers a full pass over all groups.
        Iterable bricks = ((LegoData) SelectionsCatalogFragment.getTransformer(this.fragment).getLegoData()).bricks;
        Intrinsics.checkExpressionValueIsNotNull(bricks, "transformer.data.bricks()");
        for (SingleItemGroup group : (Iterable<SingleItemGroup>) bricks) {
            // Only item 0 of each group is examined, and groups whose first item is another kind
            // are skipped.
            BindingItem item = group.getItem(0);
            Intrinsics.checkExpressionValueIsNotNull(item, "it.getBrickAt(0)");
            if (item instanceof BrickWithBinding) {
                ViewDataBinding binding = ((BrickWithBinding) item).binding;
                if (binding == null) {
                    // An unset binding throws rather than being skipped, so every BrickWithBinding
                    // reached here must already be bound to a view.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View root = binding.getRoot();
                Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
                RecyclerView recyclerView = (RecyclerView) root.findViewById(ViewIds.recyclerViewBrick);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.root.recyclerViewBrick");
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // A nested list with no adapter attached yet is left alone.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public RecyclerRefreshObserver(SelectionsCatalogFragment fragment) {
        this.fragment = fragment;
    }
}
