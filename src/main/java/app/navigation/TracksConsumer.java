/*
 * Starts playback of a loaded track list on the activity, shuffled when requested and tagged with
 * the ContentItem it came from, then clears the activity's content subscriptions.
 */
package app.navigation;

import app.content.model.ContentItem;


import com.garlemex.deezer360.navigation.NavigationActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TracksConsumer<T> implements Consumer {
    public final NavigationActivity activity;
    public final boolean shuffle;
    public final ContentItem source;

    @Override
    public void accept(Object o) {
        List list = (List) o;
        // shuffled returns a new list in random order and leaves the emitted list unchanged.
        if (this.shuffle) {
            Intrinsics.checkExpressionValueIsNotNull(list, "tracks");
            list = kotlin.collections.CollectionsKt.shuffled(list);
        }
        NavigationActivity navigationActivity = this.activity;
        Intrinsics.checkExpressionValueIsNotNull(list, "tracks");
        // The shuffle flag is passed on as well, even though the order has already been randomized
        // above.
        navigationActivity.playTracks(null, list, this.source, this.shuffle);
        // Clearing after playback starts disposes the subscription that delivered these tracks;
        // PlayErrorConsumer clears the same container on failure.
        this.activity.getContentDisposables().clear();
    }

    public TracksConsumer(NavigationActivity navigationActivity, boolean z, ContentItem contentItem) {
        this.activity = navigationActivity;
        this.shuffle = z;
        this.source = contentItem;
    }
}
