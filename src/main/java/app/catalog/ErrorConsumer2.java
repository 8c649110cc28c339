/*
 * Singleton error callback that casts the received value to Throwable and reads the catalog tag,
 * with no other effect.
 */
package app.catalog;

public final class ErrorConsumer2<T> implements io.reactivex.functions.Consumer {
    public static final ErrorConsumer2 INSTANCE = new ErrorConsumer2<>();

    @Override
    public void accept(Object value) {
        Throwable throwable = (Throwable) value;
        String tag = SelectionsCatalogTags.TAG;
    }
}
