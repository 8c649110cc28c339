/*
 * Opens the detail screen for a loaded ContentItem: it collapses the player first, then has the
 * navigation manager replace the current fragment with a ContentDetailFragment built for an album,
 * playlist or artist.
 */
package app.navigation;

import app.content.model.ContentItem;
import app.media.item.AlbumItem;
import app.media.item.ArtistItem;
import app.media.item.PlaylistItem;
import app.content.detail.ContentDetailFragment;

import com.garlemex.deezer360.navigation.NavigationActivity;

import io.reactivex.functions.Consumer;

public final class ContentTypeConsumer<T> implements Consumer<ContentItem> {
    public final NavigationActivity activity;

    @Override
    public final void accept(ContentItem contentItem) {
        this.activity.collapsePlayer();
        // Only these three subclasses are handled; any other ContentItem still collapses the
        // player but opens nothing.
        if (contentItem instanceof AlbumItem) {
            // The same false and true flags are passed for all three types, so each opens the
            // detail fragment the same way.
            this.activity.getNavigationManager().replaceFragment(ContentDetailFragment.Companion.newInstance((AlbumItem) contentItem, false, true));
        } else if (contentItem instanceof PlaylistItem) {
            this.activity.getNavigationManager().replaceFragment(ContentDetailFragment.Companion.newInstance((PlaylistItem) contentItem, false, true));
        } else if (contentItem instanceof ArtistItem) {
            this.activity.getNavigationManager().replaceFragment(ContentDetailFragment.Companion.newInstance((ArtistItem) contentItem, false, true));
        }
    }

    public ContentTypeConsumer(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }
}
