/*
 * Supplies one shared RxJava consumer that receives an error and discards it without any action.
 */
package app.login.flow;

public final class ErrorIgnoreConsumer<T> implements io.reactivex.functions.Consumer {
    public static final ErrorIgnoreConsumer INSTANCE = new ErrorIgnoreConsumer();

    @Override
    public final void accept(Object th) {
    }
}
