package app.content.viewer;

import com.music.app.catalog.CatalogPage;
import com.music.app.data.page.PageData;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Converts one PageData into a CatalogPage and emits it as a single item. The stateless mapper is
 * shared.
 */
public final class ContentMapper<T, R> implements Function<PageData, Observable<CatalogPage>> {
    public static final ContentMapper INSTANCE = new ContentMapper();

    @Override
    public final Observable<CatalogPage> apply(PageData it) {
        // A null page throws before conversion.
        if(it == null) {
            Intrinsics.throwParameterIsNullException("it");
            throw null;
        }

        Observable<CatalogPage> objectj = Observable.just(CatalogPage.fromPageData(it));
        return objectj;
    }
}
