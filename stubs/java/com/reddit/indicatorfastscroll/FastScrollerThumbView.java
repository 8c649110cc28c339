package com.reddit.indicatorfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlemex.deezer360.R;

import app.indicator.FastScrollIndicator;

/**
 * Stand-in for the indicator fast-scroll library's thumb view (served by no registry), with the members the app
 * calls: while a finger is on its {@link FastScrollerView}, it shows the touched indicator (its text, or its icon)
 * level with that indicator, and hides when the finger lifts.
 */
public class FastScrollerThumbView extends FrameLayout implements FastScrollerView.SelectionListener {

    private final View thumb;
    private final TextView thumbText;
    private final ImageView thumbIcon;
    private FastScrollerView fastScrollerView;

    public FastScrollerThumbView(Context context) {
        this(context, null);
    }

    public FastScrollerThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout frame = new FrameLayout(context);
        frame.setId(R.id.fast_scroller_thumb);
        thumbText = new TextView(context);
        thumbText.setId(R.id.fast_scroller_thumb_text);
        thumbText.setGravity(Gravity.CENTER);
        thumbIcon = new ImageView(context);
        thumbIcon.setId(R.id.fast_scroller_thumb_icon);
        frame.addView(thumbText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        frame.addView(thumbIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(frame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        thumb = frame;
        thumb.setVisibility(INVISIBLE);
    }

    public void setupWithFastScroller(FastScrollerView fastScrollerView) {
        this.fastScrollerView = fastScrollerView;
        fastScrollerView.addSelectionListener(this);
    }

    @Override
    public void onItemIndicatorSelected(FastScrollIndicator indicator, int indicatorCenterY, int itemPosition) {
        if (indicator == null) {
            thumb.setVisibility(INVISIBLE);
            return;
        }
        if (indicator instanceof FastScrollIndicator.Text) {
            thumbText.setText(((FastScrollIndicator.Text) indicator).getText());
            thumbText.setVisibility(VISIBLE);
            thumbIcon.setVisibility(GONE);
        } else {
            thumbIcon.setImageResource(((FastScrollIndicator.Icon) indicator).getIconRes());
            thumbIcon.setVisibility(VISIBLE);
            thumbText.setVisibility(GONE);
        }
        // the indicator's centre, from the scroller's coordinates into this view's
        float centerY = fastScrollerView.getY() + indicatorCenterY - getY();
        thumb.setTranslationY(centerY - thumb.getHeight() / 2f);
        thumb.setVisibility(VISIBLE);
    }
}
