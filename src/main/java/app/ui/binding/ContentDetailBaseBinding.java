/*
 * Abstract base for the content-detail track row binding. It holds the favourite button, the cover
 * image and the title and subtitle text views that a subclass hands in, plus the AlbumTrackBrick
 * that the subclass's setItem stores and its executeBindings and click handling read.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.AlbumTrackBrick;

public abstract class ContentDetailBaseBinding extends ViewDataBinding {

    public final AppCompatImageButton favouriteButton;

    public final AppCompatImageView coverImage;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public AlbumTrackBrick item;

    /**
     * localFieldCount goes straight to ViewDataBinding, which keeps that many slots for observed
     * objects.
     */
    public ContentDetailBaseBinding(Object bindingComponent, View view, int localFieldCount, AppCompatImageButton favouriteButton, AppCompatImageView coverImage, AppCompatTextView titleText, AppCompatImageView sonyFormatLogo, AppCompatTextView subtitleText) {
        super(bindingComponent, view, localFieldCount);
        this.favouriteButton = favouriteButton;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
