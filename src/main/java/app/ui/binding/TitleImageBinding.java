/*
 * Abstract base of a track row binding that holds the PlayableTrackBrick being shown and the
 * image, title and subtitle views, which the subclass locates and passes in; ItemActionBinding
 * extends it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.brick.playable.PlayableTrackBrick;

public abstract class TitleImageBinding extends ViewDataBinding {

    /**
     * Set in the subclass's setItem and read both in executeBindings and when a click is handled;
     * null until then.
     */
    public PlayableTrackBrick item;
    @NonNull public final AppCompatImageView imageView;
    @NonNull public final AppCompatTextView titleView;
    @NonNull public final AppCompatTextView subtitleView;

    public TitleImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                @NonNull AppCompatImageView imageView,
                                @NonNull AppCompatTextView titleView,
                                @NonNull AppCompatImageButton dragButton,
                                @NonNull AppCompatTextView subtitleView,
                                @NonNull AppCompatImageView sonyFormatLogo)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
