/*
 * Emits the model given at construction to each subscriber, with no I/O, so the value is fixed
 * when the Single is built rather than when it is subscribed.
 */
package app.deeplink2;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class ModelSource implements SingleOnSubscribe<DeepLinkModel> {
    public final DeepLinkModel $model;

    @Override
    public final void subscribe(SingleEmitter<DeepLinkModel> emitter) {
        if (emitter == null) {
            Intrinsics.throwJavaNpe("it");
            throw null;
        }
        emitter.onSuccess($model);
    }

    public ModelSource(DeepLinkModel deepLinkModel) {
        this.$model = deepLinkModel;
    }
}
