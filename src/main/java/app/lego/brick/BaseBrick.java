/*
 * Common base for data-bound bricks, holding a check listener, a label, a title and a download
 * state for subclasses.
 */
package app.lego.brick;

import android.widget.CompoundButton;

import androidx.databinding.ViewDataBinding;

import app.databinding.base.BindingItem;
import app.lego.mark.Labeled;
import media.download.DownloadState;

public abstract class BaseBrick<Binding extends ViewDataBinding, Brick extends BaseBrick<Binding, Brick>>
        extends BindingItem<Binding, Brick> implements Labeled {

    public CompoundButton.OnCheckedChangeListener checkedListener;
    public String label;
    public String title;
    public DownloadState imageModel;

    @Override
    public String getTitle() {
        // Returns label, not title, so BrickDiffCallback matches bricks by their label.
        return label;
    }
}
