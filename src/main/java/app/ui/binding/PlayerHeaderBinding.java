/*
 * Abstract base for a header binding with a title, a subtitle, left and right icons and a bound
 * ContentDataBrick, which the concrete subclass fills in. The first text view argument becomes the
 * title and the last becomes the subtitle.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.ContentDataBrick;

public abstract class PlayerHeaderBinding extends ViewDataBinding {
    public final AppCompatImageView leftIcon;
    public ContentDataBrick headerViewModel;
    public final AppCompatImageView rightIcon;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    public PlayerHeaderBinding(Object obj, View view, int localFieldCount, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, Guideline guideline, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView2) {
        super(obj, view, localFieldCount);
        this.titleView = appCompatTextView;
        this.leftIcon = appCompatImageView;
        this.rightIcon = appCompatImageView2;
        this.subtitleView = appCompatTextView2;
    }
}
