/*
 * Shared stateless Rx mapping step that converts a loaded list into artist items with ItemMapper
 * and returns them as a Kotlin read-only List; ArtistsLoader applies it to each repository result.
 */
package app.catalog;

import app.content.model.ItemMapper;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

///////////////////////////////////////////////////////////////////////////
// Turns a loaded list into artist items.
///////////////////////////////////////////////////////////////////////////
public final class SectionsMapper<T, R> implements io.reactivex.functions.Function<T, R> {

    public static final SectionsMapper INSTANCE =
            new SectionsMapper();

    @Override
    public Object apply(Object o) {

        List list = (List) o;
        // Null input throws; an empty list maps to an empty list.
        if (list != null) {
            list = ItemMapper.toArtistItems(list);
            return kotlin.collections.CollectionsKt.toList(list);
        }

        Intrinsics.throwJavaNpe("it");
        throw null;
    }

}
