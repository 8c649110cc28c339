/*
 * Base for the full player screen binding. It keeps the root layout, the two header text views and
 * the included seek-bar binding, plus the player state and track-info variables that subclasses
 * set through the two abstract setters. The close buttons, cover pager, control and settings
 * containers and toolbar container passed to the constructor are not kept as fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garlemex.uikit.widgets.views.RtlViewPager;

import app.content.model.PlayerData;
import app.jukebox.track.TrackInfo;

public abstract class FullPlayerBaseBinding extends ViewDataBinding {
    public PlayerData playerState;
    public TrackInfo playerSettings;
    public final ConstraintLayout rootLayout;
    public final PlayerSeekBarBinding playerInfo;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    public FullPlayerBaseBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageButton closeButton, RtlViewPager coverViewPager
        , ConstraintLayout rootLayout, AppCompatImageButton invisibleCloseButton
        , View playerControlButtons, PlayerSeekBarBinding playerInfo, View playerSettingsButtons, LinearLayoutCompat toolbarContainer
        , AppCompatTextView titleText, AppCompatTextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.playerInfo = playerInfo;
        // links the included binding back to this one
        ViewDataBinding containedBinding = this.playerInfo;
        // With a null included binding nothing is linked.
        if (containedBinding != null) {
            setContainedBinding(containedBinding);
        }
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setSettings(TrackInfo settings);

    public abstract void setPlayerState(PlayerData playerState);
}
