/*
 * Predicate that accepts every input once it casts to Searchable; any other type throws
 * ClassCastException. One shared instance is exposed as instance.
 */
package app.content.detail;

import app.data.model.Searchable;
import app.functional.Predicate;

public final class AlwaysTruePredicate2<T> implements Predicate {
    public final static AlwaysTruePredicate2 instance = new AlwaysTruePredicate2();
    @Override public boolean apply(Object o) {
        Searchable it = (Searchable) o;
        return true;
    }
}
