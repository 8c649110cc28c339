/*
 * Model for one horizontal carousel row: it holds the row's data and title, its size and padding
 * settings, a map from layout keys to binding components, and an optional shared view pool. bind
 * gives the binding this model, then prepares the carousel view: its view pool, spacing decoration
 * and minimum height. It then makes sure a NestedLegoAdapter is installed and hands the data to it
 * last. The adapter field is overwritten during bind, so after each bind it refers to the adapter
 * actually on the view.
 */
package app.bricks.carousel;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.SparseArrayCompat;
import androidx.databinding.DataBindingComponent;

import com.garlemex.deezer360.R;
import app.databinding.base.BindingItem;
import app.lego.adapter.LegoDataBase;
import app.lego.mark.Labeled;
import app.lego.mark.Selectable;
import app.recycler.SpacingItemDecoration;
import app.ui.bindings.HorizontalCarouselBinding;

import com.garlemex.uikit.bricks.carousels.HorizontalCarouselRecyclerView;
import com.garlemex.uikit.lego.NestedLegoAdapter;

public class CarouselBrick<T extends LegoDataBase> extends BindingItem implements Selectable, Labeled {

    public T data;
    public String title;

    public int minHeight;
    public int spacing;
    public float paddingStart;
    public float paddingEnd;
    public float paddingTop;
    public float paddingBottom;

    public SparseArrayCompat<DataBindingComponent> items;

    public NestedLegoAdapter adapter;

    public RecyclerView.RecycledViewPool recycledViewPool;

    @Override
    public int getLayoutId() {
        return R.layout.brick__horizontal_carousel;
    }

    @Override
    public void bind(ViewDataBinding v) {
        final HorizontalCarouselBinding binding = (HorizontalCarouselBinding)v;
        binding.setModel(this);

        final HorizontalCarouselRecyclerView carouselView = binding.carouselView;

        // A shared pool lets several carousels reuse one another's child views; when it is null,
        // the view keeps whatever pool it already has.
        if(this.recycledViewPool != null) {
            carouselView.setRecycledViewPool(this.recycledViewPool);
        }

        // The decoration is added at index 0 only when that slot is empty, so rebinding a recycled
        // view never stacks a second spacing. A view that already has a decoration keeps its first
        // spacing and ignores this brick's value.
        if (carouselView.getItemDecorationCount() == 0 || carouselView.getItemDecorationAt(0) == null) {
            SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(spacing, 0, 0);
            carouselView.addItemDecoration(spacingItemDecoration, 0);
        }

        // The minimum height only ever grows: a view recycled from a taller carousel keeps its
        // larger height.
        if (minHeight > carouselView.getMinimumHeight()) {
            carouselView.setMinimumHeight(minHeight);
        }

        final RecyclerView.Adapter anyAdapter = carouselView.getAdapter();
        // A fresh adapter is built whenever the view has none or has another type, registering
        // every key/component pair from items, so items must be non-null here. swapAdapter with
        // false replaces an existing adapter without first removing and recycling its views.
        if (!(anyAdapter instanceof NestedLegoAdapter)) {
            adapter = new NestedLegoAdapter();
            for (int i = 0; i < items.size(); i++) {
                adapter.registerLayout(items.keyAt(i), items.valueAt(i));
            }
            if (anyAdapter == null) {
                carouselView.setAdapter(adapter);
            } else {
                carouselView.swapAdapter(adapter, false);
            }
        }
        else {
            // The adapter already on the view is adopted as is, so its registered layouts are the
            // ones from the brick that first created it.
            if (adapter != anyAdapter) {
                adapter = (NestedLegoAdapter)anyAdapter;
            }
            adapter.onAttachedToRecyclerView(carouselView);
        }

        // Data is submitted last, so it always reaches whichever adapter ended up on the view.
        adapter.submitData(data);
    }

    @Override
    public String getTitle() {
        return title;
    }
}
