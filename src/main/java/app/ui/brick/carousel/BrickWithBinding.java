/*
 * Binding item for a horizontal carousel brick. The constructor stores the id, texts, payload,
 * lego data and listener, and creates one 16dp spacing decoration. bind must run first: it keeps
 * the binding, publishes the item to the layout, sets up the inner RecyclerView with a horizontal
 * layout, a fresh LegoAdapter fed with legoData and the spacing decoration, and then shows or
 * hides the subtitle view. Every later read of binding throws if bind has not run.
 */
package app.ui.brick.carousel;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.brick.cards.BrickActionListener;
import app.catalog.CatalogSection;
import app.content.ViewIds;
import app.databinding.base.BindingItem;
import app.lego.adapter.LegoDataBase;
import app.ui.brick.decoration.SpacingDecoration;
import app.util.AppHelpers;

import com.garlemex.deezer360.R;
import com.garlemex.uikit.lego.LegoAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class BrickWithBinding extends BindingItem<ViewDataBinding, BrickWithBinding> {
    public final String brickId;
    public final LegoDataBase legoData;
    public final String subtitle;
    public final BrickActionListener actionListener;
    public final String title;
    /**
     * Only consulted by hasSubtitle, and only when it is a CatalogSection.
     */
    public final Object payload;
    /**
     * Built once per brick, so every bind of this item reuses the same decoration instance; 16dp
     * is converted to pixels at construction.
     */
    public final SpacingDecoration spacingDecoration;
    /**
     * Null until bind assigns it; reads before that go through
     * throwUninitializedPropertyAccessException.
     */
    public ViewDataBinding binding;

    public BrickWithBinding(String str, String str2, String str3, Object obj, LegoDataBase database, BrickActionListener brickActionListener) {
        super();
        Intrinsics.checkParameterIsNotNull(str, "id");
        String title = str2;
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(database, "legoData");
        this.brickId = str;
        this.title = title;
        this.subtitle = str3;
        this.payload = obj;
        this.legoData = database;
        this.actionListener = brickActionListener;
        this.spacingDecoration = new SpacingDecoration(AppHelpers.dpToPx(16), SpacingDecoration.Orientation.HORIZONTAL);
    }

    @Override
    public int getLayoutId() {
        return R.layout.brick_carousel;
    }

    @Override
    public String getTitle() {
        // Returns brickId, not the title field.
        return this.brickId;
    }

    /**
     * Depends only on the payload: true when it is a CatalogSection whose target is non-null and
     * non-empty; the subtitle field plays no part.
     */
    public final boolean hasSubtitle() {
        Object obj = this.payload;
        if (obj instanceof CatalogSection) {
            String target = ((CatalogSection) obj).getTarget();
            if (target != null && !AppHelpers.isNullOrEmptyText((CharSequence) target)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void bind(ViewDataBinding viewDataBinding) {
        Intrinsics.checkParameterIsNotNull(viewDataBinding, "binding");
        this.binding = viewDataBinding;
        // Publishes this item to the layout under binding variable id 35 before the views are
        // configured.
        viewDataBinding.setVariable(35, this);
        Context context = viewDataBinding.getRoot().getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "binding.root.context");
        // Created with orientation 1 (vertical), then switched to 0 (horizontal) on the next line,
        // so the carousel scrolls sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 1, false);
        linearLayoutManager.setOrientation(0);
        ViewDataBinding viewDataBinding2 = this.binding;
        if (viewDataBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        View findViewById = viewDataBinding2.getRoot().findViewById(ViewIds.recyclerViewBrick);
        RecyclerView recyclerView = (RecyclerView) findViewById;
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Guards against rebinding a recycled view, which would otherwise stack another decoration
        // and add the spacing again on each bind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(this.spacingDecoration);
        }
        // Each bind installs a new adapter, replacing whatever the view held before.
        recyclerView.setAdapter(new LegoAdapter());
        ViewDataBinding viewDataBinding3 = this.binding;
        if (viewDataBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        View findViewById2 = viewDataBinding3.getRoot().findViewById(ViewIds.recyclerViewBrick);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "binding.root.recyclerViewBrick");
        // The adapter is read back from the view; since a LegoAdapter was just set, submitData
        // normally runs, and any other adapter type is turned into null and skipped.
        RecyclerView.Adapter adapter = ((RecyclerView) findViewById2).getAdapter();
        if (!(adapter instanceof LegoAdapter)) {
            adapter = null;
        }
        LegoAdapter legoAdapter = (LegoAdapter) adapter;
        if (legoAdapter != null) {
            legoAdapter.submitData(this.legoData);
        }
        // A null or empty subtitle hides the subtitle view with 8 (GONE) and returns; otherwise it
        // is made visible with 0 (VISIBLE), undoing a hide from an earlier bind.
        if (this.subtitle == null || AppHelpers.isNullOrEmptyText((CharSequence) this.subtitle)) {
            ViewDataBinding viewDataBinding4 = this.binding;
            if (viewDataBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            View findViewById3 = viewDataBinding4.getRoot().findViewById(ViewIds.itemSubtitleText);
            Intrinsics.checkExpressionValueIsNotNull(findViewById3, "binding.root.itemSubtitleText");
            findViewById3.setVisibility(8);
            return;
        }
        ViewDataBinding viewDataBinding5 = this.binding;
        if (viewDataBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        View findViewById4 = viewDataBinding5.getRoot().findViewById(ViewIds.itemSubtitleText);
        Intrinsics.checkExpressionValueIsNotNull(findViewById4, "binding.root.itemSubtitleText");
        findViewById4.setVisibility(0);
    }
}
