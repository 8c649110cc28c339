package app.catalog;

import android.content.Context;

import b.l.a.B;
import b.l.a.h_2;
import b.l.a.o;

import com.garlemex.deezer360.R;
import h.a.c_2;
import h.c.b.i_2;

import java.util.List;

public final class CatalogViewPagerAdapter extends B {
    public final List<String> titles;
    public final List<h_2> fragments;

    public CatalogViewPagerAdapter(Context context, o fm) {
        super(fm);

        if (context == null) {
            i_2.a("context");
            throw null;
        }

        if (fm == null) {
            i_2.a("fm");
            throw null;
        }

        // Titles and fragments are matched by index; adding a page without a title makes the title
        // lookup throw.
        titles = c_2.b(new String[]{
                context.getString(R.string.s360_homepage_title_selections_sony360),
                context.getString(R.string.dz_legacy_title_artists)
        });

        // Each adapter creates its own page fragments once, in this order.
        fragments = c_2.b(new h_2[]{new SelectionsCatalogFragment(), new ArtistsFragment()});
    }

    @Override
    public CharSequence a(int position) {
        // A position past the titles throws IllegalArgumentException instead of
        // IndexOutOfBoundsException.
        if (position < titles.size()) {
            return titles.get(position);
        } else {
            throw new IllegalArgumentException("Missing titles in CatalogViewPagerAdapter.");
        }
    }

    @Override
    public int a() {
        // The page count follows the fragments, not the titles.
        return fragments.size();
    }
}
