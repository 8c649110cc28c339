/*
 * Stateless singleton that converts a fetched DynamicPage into CatalogData for PageFetchFunction's
 * stream. A null page throws a NullPointerException, which that stream's onErrorReturn turns into
 * an error model.
 */
package app.catalog;

import app.dynamicpage.model.DynamicPage;
import kotlin.jvm.internal.Intrinsics;

public final class ToFragmentModelMapper<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final ToFragmentModelMapper INSTANCE = new ToFragmentModelMapper<>();

    @Override
    public Object apply(Object value) {
        DynamicPage dynamicPage = (DynamicPage) value;
        if (dynamicPage == null) {
            Intrinsics.throwJavaNpe("it");
            throw null;
        }
        return CatalogData.fromPageData(dynamicPage);
    }
}
