/*
 * Base for single-text mastheads. It stores the title view as a final field and the bound
 * LabelDataItem in a public field, which MastheadSimpleTextBinding sets in setItem and reads in
 * executeBindings.
 */
package app.masthead.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.ui.masthead.item.LabelDataItem;

public abstract class MastheadTextBaseBinding extends ViewDataBinding {

    public LabelDataItem item;
    public final TextView title;

    public MastheadTextBaseBinding(Object component, View root, int localFieldCount,
                                   TextView title, Guideline horizontalGuideline) {
        super(component, root, localFieldCount);
        this.title = title;
    }
}
