/*
 * Holds an icon view and a title view for a row bound from the SimpleTextBrick in info. A subclass
 * finds the views and writes info from its setter.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.SimpleTextBrick;

public abstract class ImageTextBaseBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;

    public final AppCompatTextView titleView;

    public SimpleTextBrick info;

    public ImageTextBaseBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.iconView = appCompatImageView;
        this.titleView = appCompatTextView;
    }
}
