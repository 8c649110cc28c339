/*
 * A compound view showing one line of text with at most one status icon (unseen, download
 * progress, downloaded or heard) plus an optional lyrics icon. The constructor reads styled
 * attributes, then inflates the bound layout and caches views and sizes, which is skipped in the
 * layout editor. Each status setter lazily creates its drawable, sets iconState and calls
 * refreshIcon, which places the icon either in a separate image view when textLeading is set or as
 * compound drawables of the text. Only one status shows at a time: the latest setter wins, and
 * each clearing branch resets only its own state.
 */
package com.garlemex.uikit.widgets.layouts;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import media.download.DownloadState;
import app.view.IndentSpan;
import app.core.uikit.widgets.ColorIds;
import app.core.uikit.widgets.DimenIds;
import app.core.uikit.widgets.DrawableIds;
import app.masthead.binding.Layouts;
import app.core.uikit.widgets.Styleables;
import app.masthead.binding2.ItemTextLayoutBinding;
import app.ui.progress.DownloadProgressDrawable;

public class ItemTextLayout extends ConstraintLayout {

    /**
     * Status icon states; refreshIcon maps each to a drawable, and only one is active at a time.
     */
    private static final int ICON_NONE = 0;
    private static final int ICON_UNSEEN = 1;
    private static final int ICON_DOWNLOADING = 2;
    private static final int ICON_AUDIO_BADGE = 3;
    private static final int ICON_DOWNLOADED = 4;
    private static final int ICON_PARTIALLY_HEARD = 5;
    public ItemTextLayoutBinding binding;

    public AppCompatImageView iconView;
    public AppCompatTextView textView;

    public Context context;
    public Resources resources;

    public int iconPadding;
    public int iconSize;
    public int smallIconSize;

    public DownloadProgressDrawable statusDrawable;
    public Drawable unseenDrawable;
    public Drawable downloadedDrawable;
    public Drawable heardDrawable;
    public Drawable lyricsDrawable;

    public int iconState = ICON_NONE;

    public boolean hasLyrics;
    public float textSize;
    public int maxLines;
    public int textLayoutColor;
    public boolean textLeading;
    public int badgeWidth;

    public ForegroundColorSpan textColorSpan;

    public ItemTextLayout(Context context) {
        this(context, null);
    }

    public ItemTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults when unset: text size 0, one line, the body text color and no leading icon; the
        // array is recycled before inflation.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.ItemTextLayout, 0, 0);
        textSize = a.getDimension(Styleables.ItemTextLayout_textSize, 0);
        maxLines = a.getInteger(Styleables.ItemTextLayout_maxLines, 1);
        textLayoutColor = a.getColor(Styleables.ItemTextLayout_textLayoutColor, ContextCompat.getColor(context, ColorIds.material_text_body));
        textLeading = a.getBoolean(Styleables.ItemTextLayout_textLeading, false);
        a.recycle();
        // In the layout editor nothing is inflated, so binding, textView and iconView stay null
        // there.
        if (!isInEditMode()) {
            inflateLayout(context);
            initViews(context);
        }
    }

    /**
     * Static entry point forwarding to the private setUnseen.
     */
    public static void applyUnseen(@NonNull ItemTextLayout layout, @NonNull boolean unseen) {
        layout.setUnseen(unseen);
    }

    /**
     * A null text leaves the current text in place.
     */
    public static void applyText(@NonNull ItemTextLayout layout, @Nullable CharSequence text) {
        if (text != null) {
            layout.setText(text);
        }
    }

    public void inflateLayout(Context context) {
        // attachToRoot is true, so the inflated views become children of this ConstraintLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), Layouts.item_text_layout, this, true);
    }

    public void initViews(Context context) {
        this.context = context;
        this.resources = context.getResources();

        textView = binding.textView;
        iconView = binding.imageView;

        // iconSize sizes the progress and lyrics icons, smallIconSize the unseen, downloaded and
        // heard icons, badgeWidth the badge slot.
        iconPadding = resources.getDimensionPixelSize(DimenIds.item_text_view_icon_padding);
        iconSize = resources.getDimensionPixelSize(DimenIds.item_text_view_icon_size);
        smallIconSize = resources.getDimensionPixelSize(DimenIds.item_text_view_icon_small_size);
        badgeWidth = resources.getDimensionPixelSize(DimenIds.item_text_view_badge_width);

        binding.setTextSize(textSize);
        binding.setMaxLines(maxLines);
        binding.setTextColor(textLayoutColor);
        textView.setCompoundDrawablePadding(iconPadding);
    }

    public CharSequence getText() {
        return binding.textView.getText();
    }

    public void setEllipsize(TextUtils.TruncateAt where) {
        textView.setEllipsize(where);
    }

    public void setMaxLines(int maxLines) {
        binding.setMaxLines(maxLines);
    }

    public void setText(CharSequence text) {
        // The indent depends on iconState at call time and is not redone when the state changes
        // later, so set the status before the text.
        final SpannableString spannableText = new SpannableString(text);
        if (textLeading && iconState != ICON_NONE) {
            spannableText.setSpan(new IndentSpan(1, 0), 0, spannableText.length(), 0);
        }
        if (textColorSpan != null) {
            spannableText.setSpan(textColorSpan, 0, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.setText(spannableText);
    }

    public void setTextColor(@ColorInt int textColor) {
        binding.setTextColor(textColor);
    }

    public void setTypeFace(Typeface tf) {
        textView.setTypeface(tf);
    }

    /**
     * Requires ConstraintLayout.LayoutParams already set on this view; bottom alignment gives bias
     * 1, otherwise 0.5 centers it.
     */
    public void setVerticalBias(boolean isAlignedBottom) {
        float verticalBias = isAlignedBottom ? 1f : 0.5f;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.verticalBias = verticalBias;
        setLayoutParams(layoutParams);
    }

    /**
     * The drawable is created once and reused; passing false clears the icon only if the unseen
     * icon is the one shown, leaving other statuses intact.
     */
    private void setUnseen(boolean unseen) {
        if (unseen) {
            if (unseenDrawable == null) {
                unseenDrawable = ResourcesCompat.getDrawable(resources, DrawableIds.track_unseen_drawable, null);
                unseenDrawable.setBounds(0, 0, smallIconSize, smallIconSize);
                textView.setCompoundDrawablePadding(iconPadding);
            }
            iconState = ICON_UNSEEN;
            refreshIcon();
        } else if (iconState == ICON_UNSEEN) {
            iconState = ICON_NONE;
            refreshIcon();
        }
    }

    /**
     * Independent of iconState; the lyrics icon appears only as the end compound drawable, so
     * textLeading mode never shows it.
     */
    private void setHasLyrics(boolean hasLyrics) {
        this.hasLyrics = hasLyrics;
        if (hasLyrics) {
            if (lyricsDrawable == null) {
                lyricsDrawable = ResourcesCompat.getDrawable(resources, DrawableIds.ic_lyrics_24, null);
                lyricsDrawable.setBounds(0, 0, iconSize, iconSize);
            }
        }
        refreshIcon();
    }

    /**
     * Null is ignored; UNKNOWN clears the icon only if the progress icon is showing, and every
     * other state shows the progress drawable.
     */
    private void setStatus(DownloadState downloadState) {
        if (downloadState == null) {
            return;
        }
        if (downloadState != DownloadState.UNKNOWN) {
            if (statusDrawable == null) {
                statusDrawable = new DownloadProgressDrawable(context, ContextCompat.getColor(context, ColorIds.color_download), 4);
                statusDrawable.setBounds(0, 0, iconSize, iconSize);
            }
            iconState = ICON_DOWNLOADING;
            refreshIcon();
            // Restyle the progress drawable only when its state changes
            DownloadProgressDrawable drawable = statusDrawable;
            // Restyled only when the state differs: ordinal 0 stops and fills with the ring color,
            // 1 animates a ring-colored stroke, 2 animates a background-colored stroke; other
            // ordinals change no style.
            if (drawable.downloadState != downloadState) {
                drawable.downloadState = downloadState;
                switch (drawable.downloadState.ordinal()) {
                    case 0:
                        drawable.stop();
                        drawable.paint.setStyle(Paint.Style.FILL);
                        drawable.paint.setColor(drawable.ringColor);
                        drawable.invalidateSelf();
                        break;
                    case 1:
                        drawable.paint.setStyle(Paint.Style.STROKE);
                        drawable.paint.setColor(drawable.ringColor);
                        drawable.start();
                        break;
                    case 2:
                        drawable.paint.setStyle(Paint.Style.STROKE);
                        drawable.paint.setColor(drawable.backgroundColor);
                        drawable.start();
                        break;
                }
            }
        } else if (iconState == ICON_DOWNLOADING) {
            iconState = ICON_NONE;
            refreshIcon();
        }
    }

    /**
     * Only DOWNLOADED shows the small downloaded icon; any other non-null state clears it when it
     * is the one shown.
     */
    private void setLegacyStatus(DownloadState downloadState) {
        if (downloadState == null) {
            return;
        }
        if (downloadState == DownloadState.DOWNLOADED) {
            if (downloadedDrawable == null) {
                downloadedDrawable = ResourcesCompat.getDrawable(resources, DrawableIds.track_downloaded_drawable, null);
                downloadedDrawable.setBounds(0, 0, smallIconSize, smallIconSize);
                textView.setCompoundDrawablePadding(iconPadding);
            }
            iconState = ICON_DOWNLOADED;
            refreshIcon();
        } else if (iconState == ICON_DOWNLOADED) {
            iconState = ICON_NONE;
            refreshIcon();
        }
    }

    /**
     * Unlike the other setters, cases 0 and 1 reload the drawable on every call; both use the
     * ICON_PARTIALLY_HEARD state, 2 clears it, and other values do nothing.
     */
    private void setHeardStatus(int heardStatus) {
        switch (heardStatus) {
            case 0:
                heardDrawable = ResourcesCompat.getDrawable(resources, DrawableIds.ic_status_unheard, null);
                heardDrawable.setBounds(0, 0, smallIconSize, smallIconSize);
                textView.setCompoundDrawablePadding(iconPadding);
                iconState = ICON_PARTIALLY_HEARD;
                refreshIcon();
                break;
            case 1:
                heardDrawable = ResourcesCompat.getDrawable(resources, DrawableIds.ic_status_partially_heard, null);
                heardDrawable.setBounds(0, 0, smallIconSize, smallIconSize);
                textView.setCompoundDrawablePadding(iconPadding);
                iconState = ICON_PARTIALLY_HEARD;
                refreshIcon();
                break;
            case 2:
                if (iconState == ICON_PARTIALLY_HEARD) {
                    iconState = ICON_NONE;
                    refreshIcon();
                }
                break;
        }
    }

    public final void refreshIcon() {
        // Compound drawables are drawn with their existing bounds, which is why each setter calls
        // setBounds when it creates a drawable.
        Drawable icon = null;
        switch (iconState) {
            case ICON_UNSEEN:
                icon = unseenDrawable;
                break;
            case ICON_DOWNLOADING:
                icon = statusDrawable;
                break;
            case ICON_AUDIO_BADGE:
                /* Currently unused */
                break;
            case ICON_DOWNLOADED:
                icon = downloadedDrawable;
                break;
            case ICON_PARTIALLY_HEARD:
                icon = heardDrawable;
                break;
            case ICON_NONE:
            default:
        }
        Drawable lyrics = null;
        if (hasLyrics) {
            lyrics = lyricsDrawable;
        }
        // Leading mode shows the icon in the separate image view, square at iconSize or badgeWidth
        // wide for the badge, and leaves compound drawables untouched.
        if (textLeading) {
            iconView.setVisibility(View.VISIBLE);
            iconView.getLayoutParams().height = iconSize;
            if (iconState == ICON_AUDIO_BADGE) {
                iconView.getLayoutParams().width = badgeWidth;
            } else {
                iconView.getLayoutParams().width = iconSize;
            }
            iconView.setImageDrawable(icon);
        } else {
            textView.setCompoundDrawablesRelative(icon, null, lyrics, null);
        }

        // Also hides the image view in leading mode after it was made visible above, so no empty
        // slot remains.
        if (iconState == ICON_NONE) {
            iconView.setVisibility(View.GONE);
        }
    }
}
