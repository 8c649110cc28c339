/*
 * Hosts two catalog pages in a ViewPager linked to a TabLayout. onViewCreated builds a
 * CatalogViewPagerAdapter on the child fragment manager and attaches it to both views. onResume
 * reports the page currently showing to analytics. Views are found through findCachedViewById,
 * whose cache is emptied in onDestroyView so a recreated hierarchy is searched again.
 */
package app.catalog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.content.ViewIds;
import app.adjust.AnalyticsTracker;

import com.garlemex.deezer360.R;
import com.google.android.material.tabs.TabLayout;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class CatalogFragment extends androidx.fragment.app.Fragment {
    public CatalogViewPagerAdapter viewPagerAdapter;
    public HashMap viewCache;

    public CatalogFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This container adds no options menu of its own.
        this.setHasOptionsMenu(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.throwJavaNpe("inflater");
            throw null;
        }
        return inflater.inflate(R.layout.fragment_catalog, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache keeps views of the destroyed hierarchy from being returned after the
        // view is recreated.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewPager viewPager = (ViewPager) this.findCachedViewById(ViewIds.viewPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
        // Index 0 is the selections page and any other index is the artists page, following the
        // fragment order in CatalogViewPagerAdapter; a null context skips tracking in both
        // branches.
        if (viewPager.getCurrentItem() == 0) {
            Context it = this.getContext();
            if (it != null) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                AnalyticsTracker.INSTANCE.trackOpenScreen(it, new AnalyticsTracker.OpenScreen(AnalyticsTracker.ScreenName.ExploreSelection, null));
            }
        } else {
            Context it = this.getContext();
            if (it != null) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                AnalyticsTracker.INSTANCE.trackOpenScreen(it, new AnalyticsTracker.OpenScreen(AnalyticsTracker.ScreenName.ExploreArtists, null));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.throwJavaNpe("view");
            throw null;
        } else {
            // The child fragment manager makes the page fragments children of this fragment, so
            // they follow its lifecycle.
            androidx.fragment.app.FragmentManager childFragmentManager = this.getChildFragmentManager();
            if (childFragmentManager != null) {
                androidx.fragment.app.FragmentManager it = childFragmentManager;
                Context context = this.requireContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                CatalogViewPagerAdapter adapter = new CatalogViewPagerAdapter(context, it);
                this.viewPagerAdapter = adapter;
                ViewPager viewPager = (ViewPager) this.findCachedViewById(ViewIds.viewPager);
                Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
                CatalogViewPagerAdapter viewPagerAdapter = this.viewPagerAdapter;
                if (viewPagerAdapter != null) {
                    viewPager.setAdapter(viewPagerAdapter);
                    ((TabLayout) this.findCachedViewById(ViewIds.viewPagerTab)).setupWithViewPager((ViewPager) this.findCachedViewById(ViewIds.viewPager));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                    throw null;
                }
            }
        }
    }

    /**
     * Returns the cached view for the id, or finds it in the root view and caches it; it returns
     * null uncached while no view exists, and a stored null misses again on the next call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(i);
        if (view == null) {
            view = this.getView();
            if (view == null) {
                return null;
            }

            view = view.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }
}
