/*
 * Base for a button layout binding that holds the single action button and the ButtonBrick
 * variable, leaving dirty tracking and executeBindings to a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.ButtonBrick;

public abstract class ButtonBaseBinding extends ViewDataBinding {
    public ButtonBrick button;
    public final AppCompatButton actionButton;

    public ButtonBaseBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatButton actionButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
    }
}
