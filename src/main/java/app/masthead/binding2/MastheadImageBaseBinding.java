/*
 * Base for bindings with two image views, such as MastheadIconBinding. It keeps both views in
 * final fields and the bound IndexedDataItem in a public field that the subclass's setItem writes
 * before requesting a rebind.
 */
package app.masthead.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.ui.masthead.item.IndexedDataItem;

public abstract class MastheadImageBaseBinding extends ViewDataBinding {

    public IndexedDataItem item;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;

    public MastheadImageBaseBinding(Object component, View root, int localFieldCount,
                                    AppCompatImageView firstImage, AppCompatImageView secondImage) {
        super(component, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }
}
