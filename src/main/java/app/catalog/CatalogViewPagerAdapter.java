/*
 * Supplies two fixed pages to the catalog pager, a selections page and an artists page, with
 * titles read from string resources. titles and fragments are parallel lists: index i of one
 * belongs with index i of the other.
 */
package app.catalog;

import android.content.Context;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garlemex.deezer360.R;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CatalogViewPagerAdapter extends FragmentPagerAdapter {
    public final List<String> titles;
    public final List<Fragment> fragments;

    public CatalogViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        if (context == null) {
            Intrinsics.throwJavaNpe("context");
            throw null;
        }

        if (fm == null) {
            Intrinsics.throwJavaNpe("fm");
            throw null;
        }

        titles = CollectionsKt.listOf(new String[]{
                context.getString(R.string.s360_homepage_title_selections_sony360),
                context.getString(R.string.dz_legacy_title_artists)
        });

        // Both fragments are created once per adapter, and getItem returns the same instance for a
        // position every time.
        fragments = CollectionsKt.listOf(new Fragment[]{new SelectionsCatalogFragment(), new ArtistsFragment()});
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the titles throws IllegalArgumentException instead of returning a null
        // title.
        if (position < titles.size()) {
            return titles.get(position);
        } else {
            throw new IllegalArgumentException("Missing titles in CatalogViewPagerAdapter.");
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 1 throw IndexOutOfBoundsException from the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
