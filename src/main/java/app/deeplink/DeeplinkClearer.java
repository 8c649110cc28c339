/*
 * A Single source that, on each subscription, removes the stored deeplink from the shared
 * preferences and then emits true.
 */
package app.deeplink;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class DeeplinkClearer<T> implements SingleOnSubscribe<Boolean> {

    public DeeplinkClearer(DeeplinkStorage storage) {
        preferences = storage;
    }

    @Override
    public final void subscribe(SingleEmitter<Boolean> it) {
        if (it == null) {
            Intrinsics.throwJavaNpe("it");
            throw null;
        }

        String tag = DeeplinkTag.tag;
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so true is emitted without waiting for the write.
        preferences.preferences.edit().remove("KEY_DEEPLINK").apply();
        it.onSuccess(true);
    }

    public final DeeplinkStorage preferences;

}
