/*
 * Shared stateless source that fails each subscriber at once with a bare Throwable carrying no
 * message; DeepLinkStore returns it when the stored type is not recognised.
 */
package app.deeplink2;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorSource implements SingleOnSubscribe<DeepLinkModel> {
    public static final ErrorSource INSTANCE = new ErrorSource();

    @Override
    public final void subscribe(SingleEmitter<DeepLinkModel> emitter) {
        if (emitter == null) {
            Intrinsics.throwJavaNpe("it");
            throw null;
        }
        emitter.onError(new Throwable());
    }
}
