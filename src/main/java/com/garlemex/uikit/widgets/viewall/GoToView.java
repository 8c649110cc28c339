/*
 * Shows text with a chevron drawable painted after it, rotated 180 degrees in right-to-left
 * layouts. The constructor reads a mosaic flag that picks gravity, text size and chevron size, and
 * widens the end padding to make room for the chevron. Size and text changes raise needsLayout.
 * The next onDraw then measures the text, places the chevron relative to it and, in RTL,
 * recomputes the rotation pivot before drawing.
 */
package com.garlemex.uikit.widgets.viewall;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.core.ui.res.Colors;
import app.core.ui.res.Dimens;
import app.core.ui.res.Drawables;
import app.core.ui.res.Styleables;
import app.view.ViewUtils;

/**
 * Text view that draws a chevron after its text.
 */
@Deprecated
public class GoToView extends AppCompatTextView {
    /**
     * Set by onSizeChanged and onTextChanged and cleared in onDraw, so chevron bounds are only
     * recomputed after something that can move the text.
     */
    public boolean needsLayout;
    public boolean mosaicMode = false;
    /** Rotation center point. In case of RTL we set this to the middle of the drawable's bounds. */
    public Point rotationPivot = new Point();
    public Drawable chevron;
    public int spacing;
    /**
     * End padding as declared before the constructor adds room for the chevron; mosaic mode
     * anchors the chevron against this inner edge.
     */
    public int endPadding;

    public GoToView(Context context) {
        this(context, null, 0);
    }

    public GoToView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoToView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources res = getResources();
        boolean useMosaic = false;
        int drawableResId;
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.GoToView, defStyle, 0);
            useMosaic = a.getBoolean(Styleables.GoToView_mosaicMode, false);
            a.recycle();
        }
        setTextDirection(TEXT_DIRECTION_LOCALE);
        setGravity(useMosaic ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        setTextColor(ContextCompat.getColorStateList(getContext(), Colors.text_view_all));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(useMosaic ? Dimens.scaled_14sp : Dimens.scaled_12sp));
        drawableResId = useMosaic ? Drawables.state_list_chevron_right_12 : Drawables.state_list_chevron_right_8;
        chevron = ContextCompat.getDrawable(getContext(), drawableResId);
        spacing = ViewUtils.dpToPx(getContext(), 6);
        mosaicMode = useMosaic;

        int adjustedPaddingEnd = spacing + chevron.getIntrinsicWidth();
        endPadding = getPaddingEnd();
        // Half of spacing plus chevron width is added to the end padding: with spacing 18 and a 24
        // pixel chevron, 21 pixels are added.
        setPadding(getPaddingStart(), getPaddingTop(), endPadding + adjustedPaddingEnd / 2, getPaddingBottom());

        setWillNotDraw(false);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // Pushes this view's drawable state into the chevron so its state list follows pressed and
        // enabled states, as the text color state list does.
        chevron.setState(getDrawableState());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // To update the chevron, we need to know the sizes of the text
        if (needsLayout) {
            int totalWidth;
            int textWidth;

            int width = this.getMeasuredWidth();
            TextPaint textPaint = this.getPaint();
            CharSequence text = this.getText();
            String safeText = text == null ? "" : text.toString();
            textWidth = (int) textPaint.measureText(safeText);
            int cIntWidth = chevron.getIntrinsicWidth();
            int cIntHeight = chevron.getIntrinsicHeight();
            totalWidth = textWidth + spacing + cIntWidth;
            int baseline = getBaseline();
            // Get the right edge and the top of the chevron
            int chevronLeft;
            // The chevron's bottom edge sits on the text baseline.
            int chevronTop = baseline - cIntHeight;
            if (ViewUtils.isRtl(this)) {
                // In RTL the chevron's left edge goes spacing to the left of the centered
                // text-plus-chevron block, or at endPadding in mosaic mode; adding the width turns
                // chevronLeft into its right edge for setBounds.
                chevronLeft = mosaicMode ? endPadding : (width - totalWidth) / 2 - spacing;
                chevronLeft += cIntWidth;
            } else {
                // LTR example: width 200, text 100, spacing 10 and chevron 20 give a 130-wide
                // block starting at 35, so the chevron spans 145 to 165.
                chevronLeft = (width - totalWidth) / 2;
                chevronLeft = mosaicMode ? (width - endPadding) : (chevronLeft + totalWidth);
            }
            // Re-position the chevron
            chevron.setBounds(chevronLeft - cIntWidth, chevronTop, chevronLeft, baseline);
            // The pivot is the center of the chevron's bounds, so the RTL 180-degree rotation
            // flips it in place.
            if (ViewUtils.isRtl(this)) {
                int pivotOffsetX = chevron.getIntrinsicWidth() / 2;
                int pivotOffsetY = chevron.getIntrinsicHeight() / 2;
                rotationPivot.x = chevron.getBounds().left + pivotOffsetX;
                rotationPivot.y = chevron.getBounds().top + pivotOffsetY;
            }
            needsLayout = false;
        }

        if (ViewUtils.isRtl(this)) {
            // Save and restore keep the rotation from carrying over into later drawing on the same
            // canvas.
            canvas.save();
            canvas.rotate(180, rotationPivot.x, rotationPivot.y);
            chevron.draw(canvas);
            canvas.restore();
        } else {
            chevron.draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        needsLayout = true;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        needsLayout = true;
    }
}
