/*
 * Receives deeplinks reported by the Adjust SDK. When DeeplinkStorage.isOptimizeDeeplink accepts
 * one, it saves it and keeps the subscription in AdjustHelper.disposables.
 */
package app.adjust;

import android.net.Uri;

import com.adjust.sdk.OnDeeplinkResponseListener;

import app.deeplink.DeeplinkStorage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class DeeplinkListener implements OnDeeplinkResponseListener {
    public final DeeplinkStorage dispatcher;

    @Override
    public final boolean launchReceivedDeeplink(Uri uri) {
        DeeplinkStorage hpcDeeplinkStorage = this.dispatcher;
        Intrinsics.checkExpressionValueIsNotNull(uri.toString(), "deeplink.toString()");
        if (hpcDeeplinkStorage.isOptimizeDeeplink(uri.toString())) {
            String uri2 = uri.toString();
            Intrinsics.checkExpressionValueIsNotNull(uri2, "deeplink.toString()");
            // Starts the save without waiting for it; the result is observed on the Android main
            // thread and the Disposable goes into the shared container.
            Disposable disposable = hpcDeeplinkStorage.saveDeeplink(uri2).observeOn(AndroidSchedulers.mainThread()).subscribe();
            Intrinsics.checkExpressionValueIsNotNull(disposable, "HPCDeeplinkDispatcher.se…             .subscribe()");
            io.reactivex.rxkotlin.DisposableKt.addTo(disposable, AdjustHelper.disposables);
        }
        // Returning false tells Adjust not to open the deeplink itself, whether or not it was
        // saved.
        return false;
    }

    public DeeplinkListener(DeeplinkStorage dispatcher) {
        this.dispatcher = dispatcher;
    }
}
