/*
 * One stateless instance serves every caller; accept casts its argument to Throwable and reads
 * ArtistsCatalogTags.TAG, which forces that tag's class to initialize.
 */
package app.catalog;

///////////////////////////////////////////////////////////////////////////
// Receives loading errors and ignores them.
///////////////////////////////////////////////////////////////////////////
public final class ErrorConsumer<T> implements io.reactivex.functions.Consumer {

    public static final ErrorConsumer INSTANCE =
            new ErrorConsumer();

    @Override
    public void accept(Object o) {
        Throwable it = (Throwable) o;
        String TAG = ArtistsCatalogTags.TAG;
    }
}
