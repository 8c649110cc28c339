/*
 * Orders Sortable items by sort subtitle ascending, with null subtitles first; non-Sortable
 * elements throw ClassCastException.
 */
package app.content.model;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class SortBySubtitle<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((Sortable) t).getSortSubtitle(), ((Sortable) t2).getSortSubtitle());
    }
}
