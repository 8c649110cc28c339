/*
 * A Single source that reads the stored deeplink on each subscription, so a later subscription
 * sees any value written in between.
 */
package app.deeplink;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class DeeplinkReader<T> implements SingleOnSubscribe<String> {
    public final DeeplinkStorage preferences;

    public DeeplinkReader(DeeplinkStorage hPCDeeplinkStorage) {
        this.preferences = hPCDeeplinkStorage;
    }

    @Override
    public final void subscribe(SingleEmitter<String> it) {
        String str = "";

        if (it == null) {
            Intrinsics.throwJavaNpe("it");
            throw null;
        }
        // A missing key and a stored null both end up as the empty string, so subscribers never
        // receive null.
        String string = this.preferences.preferences.getString("KEY_DEEPLINK", str);
        if (string != null) {
            str = string;
        }

        it.onSuccess(str);
    }
}
