package app.adjust;

import android.net.Uri;

import com.adjust.sdk.OnDeeplinkResponseListener;

import app.deeplink.DeeplinkStorage;

import f.a.a.a.b_2;
import f.a.b.c_2;

import h.c.b.i_2;

public final class DeeplinkListener implements OnDeeplinkResponseListener {
    public final DeeplinkStorage dispatcher;

    @Override
    public final boolean launchReceivedDeeplink(Uri uri) {
        DeeplinkStorage hpcDeeplinkStorage = this.dispatcher;
        i_2.a(uri.toString(), "deeplink.toString()");
        if (hpcDeeplinkStorage.isOptimizeDeeplink(uri.toString())) {
            String uri2 = uri.toString();
            i_2.a(uri2, "deeplink.toString()");
            c_2 disposable = hpcDeeplinkStorage.saveDeeplink(uri2).a(b_2.a()).c();
            i_2.a(disposable, "HPCDeeplinkDispatcher.se…             .subscribe()");
            // The subscription is kept in AdjustHelper.disposables, not in this listener.
            f.a.h.a_2.a(disposable, AdjustHelper.disposables);
        }
        return false;
    }

    public DeeplinkListener(DeeplinkStorage dispatcher) {
        this.dispatcher = dispatcher;
    }
}
