/*
 * Base for a compact player controls binding that keeps the title, subtitle and play button and
 * the PlayerData variable that subclasses set through setPlayerState. The root layout and the next
 * and previous buttons are taken by the constructor but not kept as fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.content.model.PlayerData;

public abstract class PlayerControlsBaseBinding extends ViewDataBinding {
    public PlayerData playerState;
    public final AppCompatTextView titleView;
    public final AppCompatImageButton playButton;
    public final AppCompatTextView subtitleView;

    public PlayerControlsBaseBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView titleView, AppCompatImageButton playButton, ConstraintLayout rootLayout
        , AppCompatImageButton nextButton, AppCompatImageButton prevButton, AppCompatTextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.playButton = playButton;
        this.subtitleView = subtitleView;
    }

    public abstract void setPlayerState(PlayerData playerState);
}
