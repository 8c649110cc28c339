package app.login.flow;

import android.net.Uri;

import b.o.y;

import java.util.List;

import app.deeplink2.DeepLinkModel;
import app.deeplink2.DeepLinkStore;

public final class DeepLinkViewModel extends y {
    public final DeepLinkStore dispatcher;
    public final f.a.b.b_2 disposables = new f.a.b.b_2();

    /**
     * A null link, null data or null URL string leaves list null, and then both model fields stay
     * empty.
     */
    public final void handleDynamicLink(c.e.b.e.b_2 linkData) {
        String str;
        List<String> list = null;
        if (linkData != null) {
            c.e.b.e.a.a_2 data = linkData.a;
            Uri parse = (data == null || (str = data.b) == null) ? null : Uri.parse(str);
            if (parse != null) {
                list = parse.getPathSegments();
            }
        }
        List<String> pathSegmentsNotNull = list;
        String containerId = "";
        String containerType = "";
        // Example: for segments [a, T, 42] where only T is a valid container type, index is 1, so
        // the type is T and the id is 42.
        if (pathSegmentsNotNull != null && pathSegmentsNotNull.size() >= 2) {
            // Find the first segment that names a valid container type; the next one is its id
            int index;
            for (index = 0; index < pathSegmentsNotNull.size(); index++) {
                String segment = pathSegmentsNotNull.get(index);
                h.c.b.i_2.a(segment, "pathSegmentsNotNull[index]");
                if (DeepLinkModel.isValidContainerType(segment)) {
                    break;
                }
            }
            // If no valid type is found (index == size) or the type is the last segment, the check
            // fails and both fields stay "".
            if (index <= pathSegmentsNotNull.size() - 2) {
                containerType = pathSegmentsNotNull.get(index);
                h.c.b.i_2.a(containerType, "pathSegmentsNotNull[index]");
                containerId = pathSegmentsNotNull.get(index + 1);
                h.c.b.i_2.a(containerId, "pathSegmentsNotNull[index + 1]");
            }
        }
        // A model is saved even when the type and id are empty strings.
        f.a.b.c_2 disposable = this.dispatcher.saveModel(new DeepLinkModel(containerType, containerId)).a(f.a.a.a.b_2.a()).a(DeepLinkIgnoreConsumer.INSTANCE, ErrorIgnoreConsumer.INSTANCE);
        h.c.b.i_2.a(disposable, "firebaseDeepLinkDispatch…       .subscribe({}, {})");
        f.a.h.a_2.a(disposable, this.disposables);
    }

    /**
     * A null store is never assigned, and the constructor ends by throwing.
     */
    public DeepLinkViewModel(DeepLinkStore firebaseDeepLinkDispatcher) {
        if (firebaseDeepLinkDispatcher != null) {
            this.dispatcher = firebaseDeepLinkDispatcher;
            return;
        }
        h.c.b.i_2.a("firebaseDeepLinkDispatcher");
        throw null;
    }

    @Override
    public void a() {
        this.disposables.a();
    }
}
