package app.login.flow;

/**
 * Shared instance that discards the saved model. The save result is not used.
 */
public final class DeepLinkIgnoreConsumer<T> implements f.a.d.d_2 {
    public static final DeepLinkIgnoreConsumer INSTANCE = new DeepLinkIgnoreConsumer();

    @Override
    public final void accept(Object deepLinkModel) {
    }
}
