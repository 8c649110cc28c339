/*
 * Abstract base for an audio preset row, holding the icon, title and subtitle views and the
 * AudioPresetBrick item that a subclass binds.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.AudioPresetBrick;

public abstract class TitleBaseBinding extends ViewDataBinding {

    public final AppCompatImageView iconImage;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    public AudioPresetBrick item;

    /**
     * Parameters arrive as title, icon, subtitle, an order that differs from the field order
     * above.
     */
    public TitleBaseBinding(Object bindingComponent, View view, int localFieldCount, AppCompatTextView titleText, AppCompatImageView iconImage, AppCompatTextView subtitleText) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }
}
