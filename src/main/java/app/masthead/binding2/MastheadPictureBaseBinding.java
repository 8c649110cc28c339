/*
 * Base for picture mastheads with a label. It stores both image views and the LabelView in final
 * fields, and the bound ToggleActionItem in a public field. MastheadPictureLabelBinding fills the
 * views from its mapped array and writes the item in setItem before requesting a rebind.
 */
package app.masthead.binding2;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.ui.masthead.item.ToggleActionItem;
import com.garlemex.uikit.widgets.labels.LabelView;

public abstract class MastheadPictureBaseBinding extends ViewDataBinding {

    public ToggleActionItem item;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final LabelView label;

    public MastheadPictureBaseBinding(Object component, View root, int localFieldCount,
                                      AppCompatImageView firstImage, AppCompatImageView secondImage, LabelView label, Space labelSpace) {
        super(component, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.label = label;
    }
}
