/*
 * Shared mapping step that casts its input to List and returns the same object unchanged.
 */
package app.content.detail;

import io.reactivex.functions.Function;

import java.util.List;

public final class NonNullListMapper<T, R> implements Function {
	public static final NonNullListMapper INSTANCE = new NonNullListMapper();

	@Override
	public Object apply(Object value) {
		List it = (List)value;
		return it;
	}
}
