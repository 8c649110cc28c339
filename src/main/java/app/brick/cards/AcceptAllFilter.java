/*
 * Predicate over Searchable values that returns true for any input, null included; it holds no
 * state, so one shared INSTANCE suffices.
 */
package app.brick.cards;

import app.data.model.Searchable;
import app.functional.Predicate;

public final class AcceptAllFilter<T> implements Predicate<Searchable> {
    public static final AcceptAllFilter<Object> INSTANCE = new AcceptAllFilter<>();

    @Override
    public boolean apply(Searchable obj) {
        return true;
    }
}
