/*
 * Abstract binding base for a card with a button, a title and a subtitle text view, and an image,
 * all fixed at construction. It also has a mutable ErrorBrick field that subclasses fill and read
 * when binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.ErrorBrick;

public abstract class ButtonCardBaseBinding extends ViewDataBinding {
    public final AppCompatButton button;

    public final AppCompatTextView titleText;

    public final AppCompatImageView image;

    public final AppCompatTextView subtitleText;

    /**
     * Unlike the final views, this field changes whenever a subclass is given a new brick.
     */
    public ErrorBrick viewModel;

    public ButtonCardBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                 AppCompatButton button, AppCompatTextView titleText, AppCompatImageView image,
                                 AppCompatTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.titleText = titleText;
        this.image = image;
        this.subtitleText = subtitleText;
    }

}
