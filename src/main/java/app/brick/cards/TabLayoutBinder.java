package app.brick.cards;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.content.ViewIds;

import b.j.i_2;

import com.google.android.material.tabs.TabLayout;

/**
 * Looks up ViewIds.filterTab in the binding root on every call instead of keeping the view.
 */
public final class TabLayoutBinder extends i_2<ViewDataBinding> {
    public final FilterTabsBrick tabSelectedListener;

    public TabLayoutBinder(FilterTabsBrick tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    @Override
    public boolean c(ViewDataBinding vdb) {
        if (vdb != null) {
            View root = vdb.getRoot();
            if (root != null) {
                TabLayout tabLayout = root.findViewById(ViewIds.filterTab);
                if (tabLayout != null) {
                    tabLayout.b();
                }
            }
        }
        return true;
    }

    @Override
    public void a(ViewDataBinding vdb) {
        if (vdb != null) {
            View root = vdb.getRoot();
            if (root != null) {
                // hands the filter tabs brick to the filterTab layout
                TabLayout tabLayout = root.findViewById(ViewIds.filterTab);
                if (tabLayout != null) {
                    tabLayout.a(tabSelectedListener);
                }
            }
        }
    }
}
