package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.SonyFilterBrick;

/**
 * Base for rows with a title and a switch, bound from the SonyFilterBrick held in switchItem.
 */
public abstract class TextSwitchBaseBinding extends ViewDataBinding {

    public final AppCompatTextView titleView;

    public final SwitchCompat toggleSwitch;

    public SonyFilterBrick switchItem;

    public TextSwitchBaseBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, SwitchCompat switchCompat) {
        super(obj, view, i);
        this.titleView = appCompatTextView;
        this.toggleSwitch = switchCompat;
    }
}
