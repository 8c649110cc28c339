/*
 * Holds the views of a row with an icon, a label and a switch, plus the brick the row shows. A
 * subclass finds the views in its layout and binds the brick to them.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.SonyHeadphoneBrick;

/**
 * Base for rows with an icon, a label and a switch, bound from the SonyHeadphoneBrick held in action.
 */
public abstract class ActionBaseBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;

    public final AppCompatTextView labelView;

    public final SwitchCompat toggleSwitch;

    /**
     * Written by the subclass's setter, then read on each bind and on each click or switch event.
     */
    public SonyHeadphoneBrick action;

    /**
     * Only the second image-view argument and the second text-view argument are kept, as iconView
     * and labelView. Callers must pass the views they bind in those positions.
     */
    public ActionBaseBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView, SwitchCompat switchCompat, AppCompatTextView appCompatTextView2) {
        super(obj, view, i);
        this.iconView = appCompatImageView2;
        this.toggleSwitch = switchCompat;
        this.labelView = appCompatTextView2;
    }
}
