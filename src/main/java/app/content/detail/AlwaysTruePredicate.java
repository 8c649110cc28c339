/*
 * Predicate that returns true for every TrackInfo; a value of any other type fails the cast with
 * ClassCastException.
 */
package app.content.detail;

import app.data.model.TrackInfo;
import app.functional.Predicate;

public final class AlwaysTruePredicate<T> implements Predicate {
	public static final AlwaysTruePredicate INSTANCE = new AlwaysTruePredicate();

	@Override
	public boolean apply(Object value) {
		TrackInfo it = (TrackInfo)value;
		return true;
	}
}
