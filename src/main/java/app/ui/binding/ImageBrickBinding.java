/*
 * Abstract base of a cover tile binding that keeps the RecentlyPlayedCoverBrick being shown
 * together with the tile's ConstraintLayout root and image view, both handed in by the subclass
 * after locating them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.RecentlyPlayedCoverBrick;

public abstract class ImageBrickBinding extends ViewDataBinding {

    /**
     * Null until the subclass's setItem assigns it; the click handler reads it at click time.
     */
    public RecentlyPlayedCoverBrick item;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final AppCompatImageView imageView;

    public ImageBrickBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                @NonNull ConstraintLayout rootLayout,
                                @NonNull AppCompatImageView imageView)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }
}
