package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.SonyHeadPhoneNameBrick;

/**
 * Base for a clickable title row, bound from the SonyHeadPhoneNameBrick held in titleModel.
 */
public abstract class TextBaseBinding extends ViewDataBinding {

    public final AppCompatTextView titleView;

    public SonyHeadPhoneNameBrick titleModel;

    public TextBaseBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.titleView = appCompatTextView;
    }
}
