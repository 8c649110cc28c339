/*
 * Item decoration that spaces cells in a grid. Every item gets full spacing above and below. Left
 * and right insets depend on the column, worked out from the adapter position and spanCount, and
 * full-width items get full spacing on both sides.
 */
package app.ui.brick.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlemex.uikit.lego.LegoAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;

    public GridSpacingDecoration(int spacing2, int spanCount2) {
        this.spacing = spacing2;
        this.spanCount = spanCount2;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Integer num;
        Intrinsics.checkParameterIsNotNull(rect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(recyclerView, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        // Set before the position check, so even items with no valid position get vertical
        // spacing.
        rect.top = this.spacing;
        rect.bottom = this.spacing;
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            layoutManager = null;
        }
        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof LegoAdapter)) {
            adapter = null;
        }
        LegoAdapter legoAdapter = (LegoAdapter) adapter;
        if (legoAdapter != null) {
            num = Integer.valueOf(legoAdapter.getItemCount());
        } else {
            RecyclerView.Adapter adapter2 = recyclerView.getAdapter();
            num = adapter2 != null ? Integer.valueOf(adapter2.getItemCount()) : null;
        }
        // Horizontal insets apply only to positions inside the adapter; NO_POSITION (-1), or a
        // missing adapter giving a count of 0, leaves left and right untouched.
        if (childAdapterPosition < (num != null ? num.intValue() : 0) && childAdapterPosition >= 0) {
            // Without a GridLayoutManager every item counts as one span.
            int spanSize = gridLayoutManager != null ? gridLayoutManager.getSpanSizeLookup().getSpanSize(childAdapterPosition) : 1;
            int i2 = this.spanCount;
            if (spanSize == i2) {
                rect.right = this.spacing;
                rect.left = this.spacing;
            } else if (childAdapterPosition % i2 == this.spanCount - 1) {
                rect.left = this.spacing / 2;
                rect.right = this.spacing;
            } else if (childAdapterPosition % this.spanCount == 0) {
                int i3 = this.spacing;
                rect.right = i3 / 2;
                rect.left = i3;
            } else {
                rect.left = this.spacing / 2;
                rect.right = this.spacing / 2;
            }
        }
    }
}
