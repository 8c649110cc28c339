/*
 * Base for a summary masthead with a title and a subtitle. It keeps those two text views in final
 * fields and the bound TwoLineDataItem in a public field, which MastheadSummaryBinding sets before
 * requesting a rebind.
 */
package app.masthead.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.ui.masthead.item.TwoLineDataItem;

public abstract class MastheadSummaryBaseBinding extends ViewDataBinding {

    public TwoLineDataItem item;

    public final TextView title;

    public final TextView subtitle;

    public MastheadSummaryBaseBinding(Object component, View root, int localFieldCount,
                                      TextView title, AppCompatImageView chevron,
                                      Guideline chevronMinGuideline, TextView subtitle) {
        super(component, root, localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
    }
}
