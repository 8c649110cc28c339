package app.content.model;

import f.a.h.a_2;

import java.util.Comparator;

/**
 * Casts both elements to Sortable; any other element throws ClassCastException.
 */
public final class SortByTitle<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return a_2.a(((Sortable) t).getSortTitle(), ((Sortable) t2).getSortTitle());
    }
}
