/*
 * Immutable list item for an album track section holding an id, a label text and an expanded flag.
 * bind hands the whole brick to the brick_album_track_section layout through binding variable 8,
 * and getTitle reports the id.
 */
package app.brick.cards;

import androidx.databinding.ViewDataBinding;

import app.databinding.base.BindingItem;

import com.garlemex.deezer360.R;

public final class AlbumTrackSectionBrick extends BindingItem<ViewDataBinding, AlbumTrackSectionBrick> {

    public final String id;
    public final String text;
    public final boolean expanded;

    public AlbumTrackSectionBrick(String id, String text, boolean expanded) {
        this.id = id;
        this.text = text;
        this.expanded = expanded;
    }

    @Override
    public void bind(ViewDataBinding vdb) {
        vdb.setVariable(8, this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.brick_album_track_section;
    }

    @Override
    public String getTitle() {
        return id;
    }
}
