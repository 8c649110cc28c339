/*
 * Performs the deferred write behind DeepLinkStore.saveModel: on each subscription it stores the
 * model's type and id in the store's preferences, then emits the same model.
 */
package app.deeplink2;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class SaveModelSource implements SingleOnSubscribe<DeepLinkModel> {
    public final DeepLinkStore this$0;
    public final DeepLinkModel $model;

    @Override
    public final void subscribe(SingleEmitter<DeepLinkModel> emitter) {
        if (emitter == null) {
            Intrinsics.throwJavaNpe("it");
            throw null;
        }
        DeepLinkStore deepLinkStore = this.this$0;
        DeepLinkModel deepLinkModel = $model;
        if (deepLinkModel == null) {
            Intrinsics.throwJavaNpe("model");
            throw null;
        }
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // success here does not mean the disk write has finished; both keys go in one edit so they
        // change together.
        deepLinkStore.preferences.edit().putString("KEY_CONTAINER-TYPE-STRING", deepLinkModel.containerType).putString("KEY_CONTAINER-ID-STRING", deepLinkModel.containerId).apply();
        emitter.onSuccess($model);
    }

    public SaveModelSource(DeepLinkStore deepLinkStore, DeepLinkModel deepLinkModel) {
        this.this$0 = deepLinkStore;
        this.$model = deepLinkModel;
    }
}
