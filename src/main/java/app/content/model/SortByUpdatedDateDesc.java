/*
 * Orders Sortable items by update date, newest first; swapping the arguments reverses Kotlin's
 * null-first order, so items with no date go last.
 */
package app.content.model;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class SortByUpdatedDateDesc<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((Sortable) t2).getUpdateDate(), ((Sortable) t).getUpdateDate());
    }
}
