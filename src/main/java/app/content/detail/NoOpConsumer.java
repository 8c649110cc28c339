/*
 * Shared consumer that only casts each value to ContentItem and discards it; a value of any other
 * type throws ClassCastException.
 */
package app.content.detail;

import app.content.model.ContentItem;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer<T> implements Consumer {
	public static final NoOpConsumer INSTANCE = new NoOpConsumer();

	@Override
	public void accept(Object value) {
		ContentItem it = (ContentItem)value;
	}
}
