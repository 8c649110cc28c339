/*
 * Provides one shared RxJava consumer that accepts any emitted value and does nothing with it.
 */
package app.login.flow;

public final class DeepLinkIgnoreConsumer<T> implements io.reactivex.functions.Consumer {
    public static final DeepLinkIgnoreConsumer INSTANCE = new DeepLinkIgnoreConsumer();

    @Override
    public final void accept(Object deepLinkModel) {
    }
}
