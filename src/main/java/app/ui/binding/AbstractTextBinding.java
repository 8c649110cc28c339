/*
 * Abstract data binding base that holds one text view, fixed at construction by a subclass, and a
 * mutable FilterSectionBrick model field that subclasses set and read when binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.FilterSectionBrick;

public abstract class AbstractTextBinding extends ViewDataBinding {
    public FilterSectionBrick model;
    public final AppCompatTextView textView;

    public AbstractTextBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

}
