/*
 * Holds the state of a three-column masthead binding: a MultiTextDataItem in details and six text
 * views, a description and a value for each of three columns.
 */
package app.masthead.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.ui.masthead.item.MultiTextDataItem;

public abstract class MastheadContentBaseBinding extends ViewDataBinding {

    /**
     * A plain field with no dirty flag or rebind request in this class, so writing it alone
     * updates no view.
     */
    public MultiTextDataItem details;
    public final TextView firstDescription;
    public final TextView firstValue;
    public final TextView secondDescription;
    public final TextView secondValue;
    public final TextView thirdDescription;
    public final TextView thirdValue;

    /**
     * Of the thirteen view arguments, only the six text views are kept. The two barriers, three
     * guidelines and two separators are not stored.
     */
    public MastheadContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier firstColumnBarrier,
                                      TextView firstDescription, Guideline firstColumnMinGuideline, TextView firstValue,
                                      View firstverticalseparator, Guideline horizontalGuideline,
                                      Barrier secondColumnBarrier, TextView secondDescription,
                                      Guideline secondColumnMinGuideline, TextView secondValue,
                                      View secondverticalseparator, TextView thirdDescription, TextView thirdValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstDescription = firstDescription;
        this.firstValue = firstValue;
        this.secondDescription = secondDescription;
        this.secondValue = secondValue;
        this.thirdDescription = thirdDescription;
        this.thirdValue = thirdValue;
    }

}
