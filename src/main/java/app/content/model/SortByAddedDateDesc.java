/*
 * Orders Sortable items by added date, newest first; swapping the arguments reverses Kotlin's
 * null-first order, so undated items go last.
 */
package app.content.model;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class SortByAddedDateDesc<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((Sortable) t2).getAddedDate(), ((Sortable) t).getAddedDate());
    }
}
