/*
 * Abstract base for a playlist header layout. Its constructor receives the app bar, collapsing
 * toolbar, container, cover image, play button, recycler view, subtitle, title and toolbar views,
 * and keeps the container, cover image and title text as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.content.model.ContentItem;

import com.garlemex.deezer360.ui.view.ContentPagePlayButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class PlaylistHeaderBaseBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final AppCompatImageView coverImage;

    public final AppCompatTextView titleText;

    /**
     * The ContentItem shown by the header; it starts null, and nothing in this class assigns it.
     */
    public ContentItem item;

    /**
     * localFieldCount is passed straight to ViewDataBinding.
     */
    public PlaylistHeaderBaseBinding(Object bindingComponent, View view, int localFieldCount, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout, FrameLayout container, AppCompatImageView coverImage, ContentPagePlayButton playButton, RecyclerView recyclerView, AppCompatTextView subtitleText, AppCompatTextView titleText, Toolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.coverImage = coverImage;
        this.titleText = titleText;
    }
}
