/*
 * Wraps an inflated layout holding a SwitchCompat, a title and a subtitle behind one view,
 * delegating checked state and the listener to the inner switch. Static helpers taking the view as
 * first argument set the title, listener and checked state. setUIChecked changes the state without
 * firing the listener by detaching and reattaching the cached one. setUnauthorized tints or clears
 * the switch track, doing work only when the flag changes.
 */
package com.garlemex.uikit.widgets.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.util2.StringUtils;
import app.core.ui.res.Colors;
import app.masthead.binding.Layouts;
import app.masthead.binding.MastheadIds;
import app.core.ui.res.listeners.SwitchTitleClickListener;

public class LeftSwitch extends LinearLayout {

    public SwitchCompat switchView;
    public TextView titleView;
    public TextView subtitleView;

    /**
     * Copy of the listener given to setOnCheckedChangeListener, kept so setUIChecked can reattach
     * it.
     */
    public CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * Null until the first setUnauthorized call, so that call always applies its tint choice.
     */
    public Boolean unauthorized = null;

    public LeftSwitch(Context context) {
        super(context);
        initViews(context);
    }

    public LeftSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LeftSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public LeftSwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    public static SwitchCompat getSwitch(LeftSwitch v) {
        return v.switchView;
    }

    public static void bindTitle(LeftSwitch v, String title) {
        v.setTitle(title);
    }

    /**
     * A null listener is ignored rather than clearing the current one.
     */
    public static void bindOnCheckedChangeListener(LeftSwitch v, CompoundButton.OnCheckedChangeListener listener) {
        if (listener == null) {
            return;
        }
        v.setOnCheckedChangeListener(listener);
    }

    /**
     * Skips when already in the requested state; otherwise changes it through setUIChecked, so the
     * listener is not called.
     */
    public static void bindChecked(LeftSwitch v, boolean checked) {
        if (v.isChecked() == checked) {
            return;
        }
        v.setUIChecked(checked);
    }

    public static void noOpBinding(LeftSwitch v) {}

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangedListener) {
        switchView.setOnCheckedChangeListener(onCheckedChangedListener);
        checkedListener = onCheckedChangedListener;
    }

    /**
     * Empty text hides the subtitle with GONE so it takes no layout space; the old text stays set.
     */
    public void setSubtitle(CharSequence text) {
        if (StringUtils.isEmptyText(text)) {
            subtitleView.setVisibility(GONE);
        } else {
            subtitleView.setText(text);
            subtitleView.setVisibility(VISIBLE);
        }
    }

    public void setTitle(CharSequence text) {
        titleView.setText(text);
    }

    /**
     * Called from every constructor; the inner views are looked up after inflation into this
     * layout, and the title gets a click listener built around this view.
     */
    public final void initViews(Context context) {
        inflate(context, Layouts.left_switch_internal, this);
        switchView = (SwitchCompat) findViewById(MastheadIds.internal_switch);
        titleView = (TextView) findViewById(MastheadIds.internal_switch_title);
        subtitleView = (TextView) findViewById(MastheadIds.internal_switch_subtitle);

        titleView.setOnClickListener(new SwitchTitleClickListener(this));
    }

    public void setUIChecked(boolean checked) {
        //avoid callings the listener code by removing and adding it
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(checked);
        switchView.setOnCheckedChangeListener(checkedListener);
    }

    public void setUnauthorized(boolean isEnabled) {
        // Repeated calls with the same value return early; tinting uses SRC_ATOP so the color
        // covers the track's pixels while keeping its shape.
        if (unauthorized != null && unauthorized == isEnabled) return;
        if (isEnabled) {
            int mainColor = ContextCompat.getColor(getContext(), Colors.brand_pink_100);
            switchView.getTrackDrawable().setColorFilter(mainColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            switchView.getTrackDrawable().clearColorFilter();
        }
        unauthorized = isEnabled;
        this.invalidate();
    }
}
