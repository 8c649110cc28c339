/*
 * Holds the state for bindings that show one image view and one text view, with the text view
 * styled by the four value fields.
 */
package app.masthead.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding extends ViewDataBinding {

    public CharSequence text;
    public int maxLines;
    public int textColor;
    public float textSize;

    public final AppCompatImageView imageView;

    public final AppCompatTextView textView;

    public SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          AppCompatImageView imageView, AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Implementations such as ItemTextLayoutBinding store the value and also schedule a rebind;
     * writing the fields directly schedules nothing.
     */
    public abstract void setText(CharSequence text);

    public abstract void setMaxLines(int maxLines);

    public abstract void setTextColor(int textColor);

    public abstract void setTextSize(float textSize);

}
