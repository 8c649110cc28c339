/*
 * Consumer that discards every ContentItem it receives, with one shared stateless instance exposed
 * as instance.
 */
package app.content.detail;

import app.content.model.ContentItem;
import io.reactivex.functions.Consumer;

public final class ItemNoOpConsumer<T> implements Consumer<ContentItem> {
    public final static ItemNoOpConsumer instance = new ItemNoOpConsumer();
    @Override public final void accept(ContentItem it) {
    }
}
