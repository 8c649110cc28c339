/*
 * Holds the primary and secondary text views of a two-line row and the SimpleTextWithInfoBaseBrick
 * in label. LabelItemAltBinding fills the views from it.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.SimpleTextWithInfoBaseBrick;

public abstract class TwoTextAltBaseBinding extends ViewDataBinding {

    public final AppCompatTextView primaryText;

    public final AppCompatTextView secondaryText;

    /**
     * Written by the subclass's setLabel and read on each bind.
     */
    public SimpleTextWithInfoBaseBrick label;

    public TwoTextAltBaseBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(obj, view, i);
        this.primaryText = appCompatTextView;
        this.secondaryText = appCompatTextView2;
    }
}
