package app.catalog;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.recyclerview.widget.RecyclerView;

import app.content.ViewIds;
import h.c.b.i_2;

///////////////////////////////////////////////////////////////////////////
// Redraws the artists list whenever the playback state changes.
///////////////////////////////////////////////////////////////////////////
public final class PlaybackStateObserver<T> implements b.o.r {

    public final ArtistsFragment fragment;

    public PlaybackStateObserver(ArtistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {

        PlaybackStateCompat state = (PlaybackStateCompat) o;
        // The lookup goes through the fragment's view cache. A missing adapter is skipped, and
        // every emission reaches the adapter whatever the state is.
        RecyclerView recyclerView = (RecyclerView) fragment.findCachedViewById(ViewIds.recyclerView);
        i_2.a(recyclerView, "recyclerView");
        RecyclerView.a_2 adapter = recyclerView.getAdapter();
        if(adapter != null)
            adapter.c();

    }

}
