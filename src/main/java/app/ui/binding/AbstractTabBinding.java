/*
 * Abstract data binding base that holds a TabLayout, fixed at construction by a subclass, and a
 * mutable FilterTabsBrick model field for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import app.brick.cards.FilterTabsBrick;

public abstract class AbstractTabBinding extends ViewDataBinding {
    public FilterTabsBrick model;
    public final TabLayout tabs;

    public AbstractTabBinding(Object bindingComponent, View root, int localFieldCount, TabLayout tabs) {
        super(bindingComponent, root, localFieldCount);
        this.tabs = tabs;
    }

}
