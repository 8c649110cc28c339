/*
 * Draws one filled circle per page of an attached ViewPager, in a horizontal row centered in the
 * view, with the current page's dot in a second color. Colors, spacing and radius come from XML
 * attributes when given, else from default resources, and are fixed into two Paint objects at
 * construction. The caller sets viewPager directly. As a page-change listener the view repaints
 * only when a page is selected, reading the adapter count and current item fresh on every draw.
 */
package com.garlemex.uikit.widgets.pageindicator;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.core.ui.res.Colors;
import app.core.ui.res.Dimens;
import app.core.ui.res.Styleables;
import app.view.ViewUtils;

public class DotsPageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Center-to-center distance between neighbouring dots, in pixels as returned by getDimension.
     */
    public float dotSpacing;
    public float dotRadius;
    public ViewPager viewPager;
    public final Paint normalPaint = new Paint();
    public final Paint highlightPaint = new Paint();
    /**
     * When true and the layout is right-to-left, the highlighted index is mirrored so the
     * highlight counts from the other end.
     */
    public boolean reversed = false;

    public DotsPageIndicator(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DotsPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DotsPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    @TargetApi(21)
    public DotsPageIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    /**
     * Every constructor runs this, so both paints are configured before the first draw; the
     * TypedArray is recycled in finally even if a lookup throws.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        int normalColor, highlightColor;

        // region Styleables
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.DotsPageIndicator, 0, 0);
            try {
                normalColor = a.getColor(Styleables.DotsPageIndicator_dotcolor,
                        ContextCompat.getColor(context, Colors.default_dot_color));
                highlightColor = a.getColor(Styleables.DotsPageIndicator_dotcolor_highlight,
                        ContextCompat.getColor(context, Colors.default_dot_highlighted_color));
                dotSpacing = a.getDimension(Styleables.DotsPageIndicator_dotspacing, context.getResources().getDimension(Dimens.default_dot_spacing));
                dotRadius = a.getDimension(Styleables.DotsPageIndicator_dotradius, context.getResources().getDimension(Dimens.default_dot_radius));
            } finally {
                a.recycle();
            }
        } else {
            normalColor = ContextCompat.getColor(context, Colors.default_dot_color);
            highlightColor = ContextCompat.getColor(context, Colors.default_dot_highlighted_color);
            dotSpacing = context.getResources().getDimension(Dimens.default_dot_spacing);
            dotRadius = context.getResources().getDimension(Dimens.default_dot_radius);
        }
        // endregion

        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setAntiAlias(true);
        normalPaint.setColor(normalColor);

        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(highlightColor);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        /* must be implemented to satisfy the ViewPager.OnPageChangeListener interface */
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        /* must be implemented to satisfy the ViewPager.OnPageChangeListener interface */
    }

    /**
     * Only a settled page change triggers a redraw; scroll offsets are ignored, so the highlight
     * jumps between dots rather than sliding.
     */
    @Override
    public void onPageSelected(int position) {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without a pager or adapter nothing is drawn, leaving the view blank.
        if (viewPager == null || viewPager.getAdapter() == null) return;

        int count = viewPager.getAdapter().getCount();
        int curr = viewPager.getCurrentItem();
        // Mirroring example: with 5 pages and current item 1, the highlighted dot becomes index 3.
        if (reversed && ViewUtils.isRtl(this)) curr = count - curr - 1;
        // Centers the row: for width 300, 5 dots and spacing 20, startX is 150 - 40 = 110, giving
        // dots at 110, 130, 150, 170 and 190.
        float startX = getWidth() / 2 - (count - 1) * dotSpacing / 2f;
        float centerY = getHeight() / 2;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * dotSpacing, centerY, dotRadius, i == curr ? highlightPaint : normalPaint);
        }
    }
}
