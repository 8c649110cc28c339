/*
 * A text view carrying public label attributes; the three constructors chain down to the AppCompat
 * text view constructor.
 */
package com.garlemex.uikit.widgets.labels;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class LabelView extends AppCompatTextView {

    public int labelBackground = 0;
    public int labelTextColor = 0;
    public int labelWidth = 0;
    public int labelHeight = 0;
    public int labelPadding = 0;
    public int labelMargin = 0;
    public int labelCornerRadius = 0;
    public CharSequence labelText = null;
    /**
     * Defaults to -1, unlike the other attributes, which default to 0 or null.
     */
    public int labelPosition = -1;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        // Passing textViewStyle as the default style attribute keeps the theme's text view style
        // when inflated from XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Intentionally empty
    public static void init(@NonNull LabelView layout) {
    }

}
