package app.request2;

public class ObservableBridge implements io.reactivex.ObservableTransformer {

    public final ObservableFactory factory;

    public ObservableBridge(ObservableFactory factory) {
        this.factory = factory;
    }

    /**
     * Subscribes upstream on the cache's subscribe scheduler, as a Sponge Observable may not be
     * subscribed on the main thread.
     */
    @Override
    public io.reactivex.ObservableSource apply(io.reactivex.Observable upstream) {
        return upstream.subscribeOn(factory.component.subscribeScheduler);
    }
}
