/*
 * Abstract base holding the single text view and the TitleBrick item for a count row; the subclass
 * stores the item in setItem and reads it when binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.TitleBrick;

public abstract class CountBaseBinding extends ViewDataBinding {

    public final AppCompatTextView textView;

    public TitleBrick item;

    public CountBaseBinding(Object bindingComponent, View view, int localFieldCount, AppCompatTextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.textView = textView;
    }
}
