/*
 * A Single source that stores the string given at construction under KEY_DEEPLINK, the key the
 * reader and clearer also use, and emits that string back.
 */
package app.deeplink;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class DeeplinkWriter<T> implements SingleOnSubscribe<String> {
    public DeeplinkWriter(DeeplinkStorage storage, String dataString) {
        this.preferences = storage;
        this.deeplink = dataString;
    }

    @Override
    public final void subscribe(SingleEmitter<String> it) {

            if (it == null) {
                Intrinsics.throwJavaNpe("it");
                throw null;
            }

            String tag = DeeplinkTag.tag;

            // The write happens on each subscription, not at construction, so subscribing twice
            // writes twice; apply() does the disk write in the background.
            this.preferences.preferences.edit().putString("KEY_DEEPLINK", this.deeplink).apply();
            it.onSuccess(this.deeplink);
        }

        public final DeeplinkStorage preferences;
        public final String deeplink;

}
