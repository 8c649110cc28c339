/*
 * Maps an incoming List through ItemMapper.toAlbumItemList and emits the result; one stateless
 * shared instance is kept in instance.
 */
package app.content.detail;

import java.util.List;

import app.content.model.ItemMapper;
import io.reactivex.functions.Function;

public final class ItemListMapper<T, R> implements Function<T, R> {
    public final static ItemListMapper instance = new ItemListMapper();
    @Override public final Object apply(Object o) {
        List it = (List) o;
        return ItemMapper.toAlbumItemList(it);
    }
}
