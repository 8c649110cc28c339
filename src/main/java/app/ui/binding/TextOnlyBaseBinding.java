/*
 * Holds one text view and the TextBrick it shows in textModel. A subclass finds the view and sets
 * the model.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.TextBrick;

public abstract class TextOnlyBaseBinding extends ViewDataBinding {

    public final AppCompatTextView textView;

    public TextBrick textModel;

    public TextOnlyBaseBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.textView = appCompatTextView;
    }
}
