/*
 * Stateless predicate over Searchable that accepts every argument, null included, and so never
 * filters anything out; the static INSTANCE can be reused anywhere.
 */
package app.brick.cards;

import app.data.model.Searchable;
import app.functional.Predicate;

public final class AcceptAllPredicate<T> implements Predicate<Searchable> {
    public static final AcceptAllPredicate<Object> INSTANCE = new AcceptAllPredicate<>();

    @Override
    public boolean apply(Searchable obj) {
        return true;
    }
}
