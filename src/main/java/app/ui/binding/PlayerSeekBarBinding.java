/*
 * Abstract base for a seek bar player binding. It holds the play button, the title and subtitle
 * views and the PlayerData, and it leaves setPlayerState to the subclass. The second text view
 * argument is stored as the title and the third as the subtitle.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.content.model.PlayerData;

public abstract class PlayerSeekBarBinding extends ViewDataBinding {
    public final AppCompatTextView subtitleView;
    public final AppCompatImageButton playButton;
    public PlayerData playerViewModel;
    public final AppCompatTextView titleView;

    public abstract void setPlayerState(PlayerData playerData);

    public PlayerSeekBarBinding(Object obj, View view, int localFieldCount, AppCompatTextView appCompatTextView, AppCompatImageButton appCompatImageButton, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatSeekBar appCompatSeekBar) {
        super(obj, view, localFieldCount);
        this.playButton = appCompatImageButton;
        this.titleView = appCompatTextView2;
        this.subtitleView = appCompatTextView3;
    }
}
