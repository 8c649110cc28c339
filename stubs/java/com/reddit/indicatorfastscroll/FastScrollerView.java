package com.reddit.indicatorfastscroll;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.indicator.FastScrollIndicator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Stand-in for the indicator fast-scroll library's scroller view (served by no registry), with the members the
 * app calls. A vertical strip of indicators (letters or icons) built from the items of a RecyclerView: each item
 * gives its indicator, the first item of each indicator is remembered, and touching an indicator scrolls the list
 * to that item. Consecutive text indicators share one TextView, one line each; each icon has its own ImageView.
 */
public class FastScrollerView extends LinearLayout {

    /** Told of the indicator under the finger (null when it lifts), at that indicator's centre in this view. */
    interface SelectionListener {
        void onItemIndicatorSelected(FastScrollIndicator indicator, int indicatorCenterY, int itemPosition);
    }

    private ColorStateList iconColor;
    private ColorStateList textColor;
    private int textAppearanceRes;
    private float textPadding;

    private RecyclerView recyclerView;
    private Function1<? super Integer, ? extends FastScrollIndicator> getItemIndicator;
    private Function3<? super FastScrollIndicator, ? super Integer, ? super Integer, Boolean> showIndicator;
    private boolean useDefaultScroller;
    /** Each shown indicator and the position of its first item, in list order. */
    private final Map<FastScrollIndicator, Integer> firstPositions = new LinkedHashMap<>();
    private final List<SelectionListener> selectionListeners = new ArrayList<>();
    private FastScrollIndicator selected;
    private boolean refreshPosted;

    public FastScrollerView(Context context) {
        this(context, null);
    }

    public FastScrollerView(Context context, AttributeSet attrs) {
        // The attrs go only to LinearLayout, so iconColor, textColor, textAppearanceRes and
        // textPadding are never read from the XML and stay null or 0 in this stub; the library
        // instead fills them from the view's fastScroller styled attributes.
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * The default-arguments form of {@link #setupWithRecyclerView}: bit 4 of {@code defaults} leaves out
     * {@code showIndicator} (none), bit 8 {@code useDefaultScroller} (true).
     */
    public static void a(FastScrollerView view, RecyclerView recyclerView,
                         Function1<? super Integer, ? extends FastScrollIndicator> getItemIndicator,
                         Function3<? super FastScrollIndicator, ? super Integer, ? super Integer, Boolean> showIndicator,
                         boolean useDefaultScroller, int defaults) {
        view.setupWithRecyclerView(recyclerView, getItemIndicator,
                (defaults & 4) != 0 ? null : showIndicator, (defaults & 8) != 0 || useDefaultScroller);
    }

    public void setupWithRecyclerView(RecyclerView recyclerView,
                                      Function1<? super Integer, ? extends FastScrollIndicator> getItemIndicator,
                                      Function3<? super FastScrollIndicator, ? super Integer, ? super Integer, Boolean> showIndicator,
                                      boolean useDefaultScroller) {
        if (this.recyclerView != null) {
            throw new IllegalStateException("Only set this view's RecyclerView once!");
        }
        this.recyclerView = recyclerView;
        this.getItemIndicator = getItemIndicator;
        this.showIndicator = showIndicator;
        this.useDefaultScroller = useDefaultScroller;
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                postRefresh();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                postRefresh();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                postRefresh();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                postRefresh();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                postRefresh();
            }
        };
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        refresh();
    }

    public ColorStateList getIconColor() {
        return iconColor;
    }

    public ColorStateList getTextColor() {
        return textColor;
    }

    public int getTextAppearanceRes() {
        return textAppearanceRes;
    }

    public float getTextPadding() {
        return textPadding;
    }

    void addSelectionListener(SelectionListener listener) {
        selectionListeners.add(listener);
    }

    private void postRefresh() {
        if (!refreshPosted) {
            refreshPosted = true;
            post(this::refresh);
        }
    }

    /** Rebuilds the indicators from the list's items and their views. */
    private void refresh() {
        refreshPosted = false;
        firstPositions.clear();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            FastScrollIndicator indicator = getItemIndicator.invoke(position);
            if (indicator != null && !firstPositions.containsKey(indicator)) {
                firstPositions.put(indicator, position);
            }
        }
        if (showIndicator != null) {
            List<FastScrollIndicator> all = new ArrayList<>(firstPositions.keySet());
            for (int index = 0; index < all.size(); index++) {
                if (!showIndicator.invoke(all.get(index), index, all.size())) {
                    firstPositions.remove(all.get(index));
                }
            }
        }
        removeAllViews();
        List<FastScrollIndicator.Text> texts = new ArrayList<>();
        for (FastScrollIndicator indicator : firstPositions.keySet()) {
            if (indicator instanceof FastScrollIndicator.Text) {
                texts.add((FastScrollIndicator.Text) indicator);
            } else {
                addTextView(texts);
                texts = new ArrayList<>();
                addIconView((FastScrollIndicator.Icon) indicator);
            }
        }
        addTextView(texts);
    }

    private void addTextView(List<FastScrollIndicator.Text> texts) {
        if (texts.isEmpty()) {
            return;
        }
        TextView view = new TextView(getContext());
        if (textAppearanceRes != 0) {
            TextViewCompat.setTextAppearance(view, textAppearanceRes);
        }
        if (textColor != null) {
            view.setTextColor(textColor);
        }
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, (int) textPadding, 0, (int) textPadding);
        view.setLineSpacing(textPadding, 1f);
        StringBuilder lines = new StringBuilder();
        for (FastScrollIndicator.Text text : texts) {
            lines.append(lines.length() > 0 ? "\n" : "").append(text.getText());
        }
        view.setText(lines);
        view.setTag(texts);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void addIconView(FastScrollIndicator.Icon icon) {
        ImageView view = new ImageView(getContext());
        if (iconColor != null) {
            view.setImageTintList(iconColor);
        }
        view.setImageResource(icon.getIconRes());
        view.setTag(icon);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setPressed(false);
            selected = null;
            for (SelectionListener listener : selectionListeners) {
                listener.onItemIndicatorSelected(null, 0, RecyclerView.NO_POSITION);
            }
            return true;
        }
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return super.onTouchEvent(event);
        }
        setPressed(true);
        int y = (int) event.getY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (y < child.getTop() || y >= child.getBottom()) {
                continue;
            }
            if (child.getTag() instanceof List) {
                List<?> texts = (List<?>) child.getTag();
                float lineHeight = (float) child.getHeight() / texts.size();
                int line = Math.min((int) ((y - child.getTop()) / lineHeight), texts.size() - 1);
                select((FastScrollIndicator) texts.get(line), (int) (child.getTop() + lineHeight * line + lineHeight / 2));
            } else {
                select((FastScrollIndicator) child.getTag(), (child.getTop() + child.getBottom()) / 2);
            }
            break;
        }
        return true;
    }

    private void select(FastScrollIndicator indicator, int centerY) {
        Integer position = firstPositions.get(indicator);
        if (position == null) {
            return;
        }
        if (!indicator.equals(selected)) {
            selected = indicator;
            if (useDefaultScroller) {
                recyclerView.stopScroll();
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
                } else {
                    recyclerView.scrollToPosition(position);
                }
            }
        }
        for (SelectionListener listener : selectionListeners) {
            listener.onItemIndicatorSelected(indicator, centerY, position);
        }
    }
}
