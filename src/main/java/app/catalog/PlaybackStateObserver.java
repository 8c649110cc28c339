/*
 * Observes playback state on behalf of ArtistsFragment and forces the whole artist list to rebind
 * on each change; the state is cast but never read.
 */
package app.catalog;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.recyclerview.widget.RecyclerView;

import app.content.ViewIds;
import kotlin.jvm.internal.Intrinsics;

///////////////////////////////////////////////////////////////////////////
// Redraws the artists list whenever the playback state changes.
///////////////////////////////////////////////////////////////////////////
public final class PlaybackStateObserver<T> implements androidx.lifecycle.Observer {

    public final ArtistsFragment fragment;

    public PlaybackStateObserver(ArtistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {

        PlaybackStateCompat state = (PlaybackStateCompat) o;
        RecyclerView recyclerView = (RecyclerView) fragment.findCachedViewById(ViewIds.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        // A RecyclerView with no adapter is left alone; notifyDataSetChanged rebinds every visible
        // row instead of computing a diff.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if(adapter != null)
            adapter.notifyDataSetChanged();

    }

}
