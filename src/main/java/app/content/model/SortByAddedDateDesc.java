package app.content.model;

import f.a.h.a_2;

import java.util.Comparator;

/**
 * Arguments are swapped, so later added dates sort first.
 */
public final class SortByAddedDateDesc<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return a_2.a(((Sortable) t2).getAddedDate(), ((Sortable) t).getAddedDate());
    }
}
