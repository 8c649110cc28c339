/*
 * Stateless RxJava function that turns an Album into a ContentItem with ItemMapper.toAlbumItem.
 * The shared INSTANCE can serve any map call, and a null album throws a NullPointerException.
 */
package app.content;

import app.content.model.ContentItem;
import app.content.model.ItemMapper;
import app.data.model.Album;

public final class ContentDetailMapper<T, R> implements io.reactivex.functions.Function<Album, ContentItem> {

    public static final ContentDetailMapper INSTANCE = new ContentDetailMapper();

    @Override
    public ContentItem apply(Album it) {
        if (it == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("it");
            throw null;
        }

        return ItemMapper.toAlbumItem(it);
    }

}
