package app.request2;

public class ObservableBridge implements f.a.n {

    public final ObservableFactory factory;

    public ObservableBridge(ObservableFactory factory) {
        this.factory = factory;
    }
}
