package app.request2;

public class ObservableBridge implements io.reactivex.ObservableTransformer {

    public final ObservableFactory factory;

    public ObservableBridge(ObservableFactory factory) {
        this.factory = factory;
    }
}
