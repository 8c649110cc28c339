/*
 * Abstract base of a playlist track row binding: it stores the PlaylistTrackBrick being shown and
 * the title, icon, action button, badge and subtitle views that the subclass finds in the layout
 * and passes to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.brick.cards.PlaylistTrackBrick;

public abstract class ActionRowBinding extends ViewDataBinding {

    /**
     * Assigned in the subclass's setItem and read during binding and click handling; it stays null
     * until then.
     */
    public PlaylistTrackBrick item;
    @NonNull public final AppCompatTextView titleView;
    @NonNull public final AppCompatImageView iconView;

    @NonNull public final AppCompatImageButton actionButton;
    @NonNull public final AppCompatImageView badgeView;

    @NonNull public final AppCompatTextView subtitleView;

    public ActionRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               @NonNull AppCompatTextView titleView,
                               @NonNull AppCompatImageView iconView,
                               @NonNull AppCompatImageButton actionButton,
                               @NonNull AppCompatImageView badgeView,
                               @NonNull AppCompatImageView sonyFormatLogo,
                               @NonNull AppCompatTextView subtitleView)
    {
        // The local field count tells ViewDataBinding how many observable slots to reserve; the
        // subclass passes 1, for its item.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.badgeView = badgeView;
        this.subtitleView = subtitleView;
    }
}
