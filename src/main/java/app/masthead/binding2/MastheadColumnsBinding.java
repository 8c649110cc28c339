/*
 * Holds the state shared by the two-column masthead bindings: the item on show and its four label
 * and value text views. Subclasses supply dirty tracking and click handling.
 */
package app.masthead.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.ui.masthead.item.TitledDataItem;

public abstract class MastheadColumnsBinding extends ViewDataBinding {

    /**
     * A plain field: assigning it directly, instead of through a subclass's setItem, schedules no
     * rebind.
     */
    public TitledDataItem item;
    public final TextView firstDescription;
    public final TextView firstValue;
    public final TextView secondDescription;
    public final TextView secondValue;

    /**
     * The guideline and separator arguments are accepted but not stored; only the four text views
     * are kept.
     */
    public MastheadColumnsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView firstDescription,
                                  TextView firstValue, Guideline horizontalguideline, TextView secondDescription,
                                  TextView secondValue, View verticalseparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstDescription = firstDescription;
        this.firstValue = firstValue;
        this.secondDescription = secondDescription;
        this.secondValue = secondValue;
    }

}
