/*
 * Keeps only the albums whose isHasFlagRa360() is true, in their original order, and collects them
 * into a new ArrayList instead of changing the input list.
 */
package app.content;

import app.data.model.Album;
import java.util.ArrayList;
import java.util.List;

public final class AvailableItemsFilter<T, R> implements io.reactivex.functions.Function<List<Album>, List<Album>> {

    public static final AvailableItemsFilter INSTANCE = new AvailableItemsFilter();

    @Override
    public List<Album> apply(List<Album> it) {
        if (it == null) {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("it");
            throw null;
        }

        // An empty input gives an empty list, and so does a list with no matching album.
        final List<Album> result = new ArrayList<>();
        for (final Album album : it) {
            if (album.isHasFlagRa360()) {
                result.add(album);
            }
        }
        return result;
    }

}
