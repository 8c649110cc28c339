/*
 * Rebind callback that makes the given FilterTabsBrick the only tab-selected listener on the
 * binding's filterTab TabLayout. Before each rebind it strips every tab-selected listener from
 * that layout, and once the binding is bound it adds the brick back. This way repeated binds of a
 * reused view do not stack duplicate listeners. A null binding, a null root or a missing tab
 * layout is skipped without error at both stages.
 */
package app.brick.cards;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.content.ViewIds;

import androidx.databinding.OnRebindCallback;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutBinder extends OnRebindCallback<ViewDataBinding> {
    public final FilterTabsBrick tabSelectedListener;

    public TabLayoutBinder(FilterTabsBrick tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    @Override
    public boolean onPreBind(ViewDataBinding vdb) {
        if (vdb != null) {
            View root = vdb.getRoot();
            if (root != null) {
                TabLayout tabLayout = root.findViewById(ViewIds.filterTab);
                if (tabLayout != null) {
                    tabLayout.clearOnTabSelectedListeners();
                }
            }
        }
        // Returning true lets the rebind go ahead; returning false from onPreBind would cancel it.
        return true;
    }

    @Override
    public void onBound(ViewDataBinding vdb) {
        if (vdb != null) {
            View root = vdb.getRoot();
            if (root != null) {
                // hands the filter tabs brick to the filterTab layout
                TabLayout tabLayout = root.findViewById(ViewIds.filterTab);
                if (tabLayout != null) {
                    tabLayout.addOnTabSelectedListener(tabSelectedListener);
                }
            }
        }
    }
}
