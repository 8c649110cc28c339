/*
 * Wraps an ArtistItem and a BrickActionListener in a list item drawn with
 * brick_artist_content_data. bind passes the whole brick as binding variable 29, so the layout can
 * read data and route events to listener; getTitle returns the id.
 */
package app.brick.cards;

import androidx.databinding.ViewDataBinding;

import app.databinding.base.BindingItem;
import app.media.item.ArtistItem;

import com.garlemex.deezer360.R;

public final class ArtistContentDataBrick extends BindingItem<ViewDataBinding, ArtistContentDataBrick> {

    public final String id;
    public final ArtistItem data;
    public final BrickActionListener listener;

    public ArtistContentDataBrick(String id, ArtistItem contentData, BrickActionListener listener) {
        this.id = id;
        this.data = contentData;
        this.listener = listener;
    }

    @Override
    public void bind(ViewDataBinding vdb) {
        vdb.setVariable(29, this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.brick_artist_content_data;
    }

    @Override
    public String getTitle() {
        return id;
    }
}
