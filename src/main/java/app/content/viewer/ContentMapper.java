package app.content.viewer;

import app.catalog.CatalogData;
import app.dynamicpage.model.DynamicPage;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Converts one DynamicPage into a CatalogData and emits it as a single item. The stateless mapper is
 * shared.
 */
public final class ContentMapper<T, R> implements Function<DynamicPage, Observable<CatalogData>> {
    public static final ContentMapper INSTANCE = new ContentMapper();

    @Override
    public final Observable<CatalogData> apply(DynamicPage it) {
        // A null page throws before conversion.
        if(it == null) {
            Intrinsics.throwJavaNpe("it");
            throw null;
        }

        Observable<CatalogData> objectj = Observable.just(CatalogData.fromPageData(it));
        return objectj;
    }
}
