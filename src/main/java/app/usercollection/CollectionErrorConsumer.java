/*
 * One shared, stateless Rx consumer that receives Throwables from the user-collection stream and
 * reads only the collection log tag.
 */
package app.usercollection;

import io.reactivex.functions.Consumer;

public final class CollectionErrorConsumer<T> implements Consumer<Throwable> {
    public static final CollectionErrorConsumer INSTANCE = new CollectionErrorConsumer();

    @Override
    public final void accept(Throwable ex) {
        String TAG = UserCollectionTag.TAG;
    }
}
