/*
 * Abstract base for an icon-and-title row, holding both views and the ArtistContentDataBrick that
 * the subclass binds and passes on when the row is clicked.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.ArtistContentDataBrick;

public abstract class ImageTextBaseBinding2 extends ViewDataBinding {

    public final AppCompatTextView title;

    public ArtistContentDataBrick item;

    public final AppCompatImageView icon;

    /**
     * Takes the title before the icon, while the subclass finds them at slots 2 and 1.
     */
    public ImageTextBaseBinding2(Object bindingComponent, View view, int localFieldCount, AppCompatTextView title, AppCompatImageView icon) {
        super(bindingComponent, view, localFieldCount);
        this.title = title;
        this.icon = icon;
    }
}
