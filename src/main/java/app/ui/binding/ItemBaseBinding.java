/*
 * Holds a single title view and the SectionBrick it shows. A subclass finds the view and sets item
 * when binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.SectionBrick;

public abstract class ItemBaseBinding extends ViewDataBinding {

    public final AppCompatTextView titleView;

    public SectionBrick item;

    public ItemBaseBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.titleView = appCompatTextView;
    }
}
