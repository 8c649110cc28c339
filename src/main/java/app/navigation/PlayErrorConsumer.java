/*
 * Handles a failure while loading content to play: it shows a short toast and clears the
 * activity's content subscriptions.
 */
package app.navigation;

import android.widget.Toast;

import com.garlemex.deezer360.navigation.NavigationActivity;

import io.reactivex.functions.Consumer;

public final class PlayErrorConsumer<T> implements Consumer<Throwable> {
    public final NavigationActivity activity;

    @Override
    public final void accept(Throwable th) {
        String tag = NavigationTags.TAG;
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, "Failed to play this content.", 0).show();
        // Clearing disposes the pending content subscriptions, so nothing from the failed request
        // keeps running; TracksConsumer clears the same container after it starts playback.
        this.activity.getContentDisposables().clear();
    }

    public PlayErrorConsumer(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }
}
