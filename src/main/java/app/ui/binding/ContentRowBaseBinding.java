/*
 * Base for a content row binding that keeps the title, subtitle, left and right icons and root
 * layout, plus the BigPlayableCoverBrick variable, and leaves observing and binding them to a
 * subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.BigPlayableCoverBrick;

public abstract class ContentRowBaseBinding extends ViewDataBinding {
    /**
     * Set by the subclass setter and read when binding and when handling clicks.
     */
    public BigPlayableCoverBrick contentRow;
    public final AppCompatTextView titleView;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatTextView subtitleView;

    public ContentRowBaseBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView titleView, ConstraintLayout rootLayout, AppCompatImageView leftIcon
        , AppCompatImageView rightIcon, AppCompatTextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.subtitleView = subtitleView;
    }
}
