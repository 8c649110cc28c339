/*
 * Parses a dynamic link's URI path into a container type and id, and saves them as a DeepLinkModel
 * through the injected store. handleDynamicLink observes the save on the main thread with
 * consumers that ignore both the result and any error. It adds the resulting disposable to the
 * shared CompositeDisposable, which onCleared disposes when the view model goes away.
 */
package app.login.flow;

import android.net.Uri;

import androidx.lifecycle.ViewModel;

import java.util.List;

import app.deeplink2.DeepLinkModel;
import app.deeplink2.DeepLinkStore;

public final class DeepLinkViewModel extends ViewModel {
    public final DeepLinkStore dispatcher;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public final void handleDynamicLink(com.google.firebase.dynamiclinks.PendingDynamicLinkData linkData) {
        String str;
        List<String> list = null;
        if (linkData != null) {
            Uri parse = linkData.getLink();
            if (parse != null) {
                list = parse.getPathSegments();
            }
        }
        List<String> pathSegmentsNotNull = list;
        String containerId = "";
        String containerType = "";
        // Null link data, a null URI or fewer than two path segments skip parsing, so an empty
        // type and an empty id are still saved.
        if (pathSegmentsNotNull != null && pathSegmentsNotNull.size() >= 2) {
            // Find the first segment that names a valid container type; the next one is its id
            int index;
            for (index = 0; index < pathSegmentsNotNull.size(); index++) {
                String segment = pathSegmentsNotNull.get(index);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(segment, "pathSegmentsNotNull[index]");
                if (DeepLinkModel.isValidContainerType(segment)) {
                    break;
                }
            }
            // The pair is taken only if a segment follows the matched one. Example: segments [a,
            // X, 42] where X is a valid type give index 1, and 1 <= 3 - 2, so the type is X and
            // the id is 42. If no segment is valid, the loop ends with index equal to the size,
            // the check fails and both values stay empty.
            if (index <= pathSegmentsNotNull.size() - 2) {
                containerType = pathSegmentsNotNull.get(index);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(containerType, "pathSegmentsNotNull[index]");
                containerId = pathSegmentsNotNull.get(index + 1);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(containerId, "pathSegmentsNotNull[index + 1]");
            }
        }
        // The model is saved even when parsing found nothing, and the no-op consumers drop both
        // the emitted value and any error.
        io.reactivex.disposables.Disposable disposable = this.dispatcher.saveModel(new DeepLinkModel(containerType, containerId)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(DeepLinkIgnoreConsumer.INSTANCE, ErrorIgnoreConsumer.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(disposable, "firebaseDeepLinkDispatch…       .subscribe({}, {})");
        io.reactivex.rxkotlin.DisposableKt.addTo(disposable, this.disposables);
    }

    /**
     * A null store throws a NullPointerException naming the parameter at construction, before any
     * link is handled.
     */
    public DeepLinkViewModel(DeepLinkStore firebaseDeepLinkDispatcher) {
        if (firebaseDeepLinkDispatcher != null) {
            this.dispatcher = firebaseDeepLinkDispatcher;
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwJavaNpe("firebaseDeepLinkDispatcher");
        throw null;
    }

    @Override
    public void onCleared() {
        this.disposables.dispose();
    }
}
