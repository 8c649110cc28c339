/*
 * Shares the two image views of a picture masthead with its subclass, MastheadPictureBinding, and
 * holds the ActionDataItem that subclass binds. The item field is public, starts null, and is
 * where executeBindings reads the badge from.
 */
package app.masthead.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.ui.masthead.item.ActionDataItem;

public abstract class MastheadImagesBaseBinding extends ViewDataBinding {

    public ActionDataItem item;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;

    public MastheadImagesBaseBinding(Object component, View root, int localFieldCount,
                                     AppCompatImageView firstImage, AppCompatImageView secondImage) {
        super(component, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }
}
