/*
 * Persists one DeepLinkModel under two preference keys and reads it back as an RxJava Single.
 * Saving writes only when the returned Single is subscribed, while loading reads the preferences
 * at call time. A load called before a save's Single is subscribed therefore sees the older
 * values.
 */
package app.deeplink2;

import android.content.SharedPreferences;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkStore {
    public final SharedPreferences preferences;

    public final Single<DeepLinkModel> saveModel(DeepLinkModel deepLinkModel) {
        if (deepLinkModel == null) {
            Intrinsics.throwJavaNpe("model");
            throw null;
        }
        Single<DeepLinkModel> single = Single.create(new SaveModelSource(this, deepLinkModel));
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.create {\n        …nSuccess(model)\n        }");
        return single;
    }

    public final Single<DeepLinkModel> loadModel() {
        // A missing key falls back to the empty string, which fails the type check below; with
        // nothing saved the type is "" and the returned Single errors.
        String containerType = preferences.getString("KEY_CONTAINER-TYPE-STRING", "");
        String containerId = preferences.getString("KEY_CONTAINER-ID-STRING", "");
        DeepLinkModel deepLinkModel = new DeepLinkModel(containerType == null ? "" : containerType, containerId != null ? containerId : "");
        // Same three-way test as isValidContainerType; the id is not checked, so an empty id with
        // a valid type still succeeds.
        if (deepLinkModel.isAlbum() || deepLinkModel.isPlaylist() || deepLinkModel.containerType.equals(DeepLinkModel.TYPE_ARTIST)) {
            Single<DeepLinkModel> single = Single.create(new ModelSource(deepLinkModel));
            Intrinsics.checkExpressionValueIsNotNull(single, "Single.create {\n        …pLinkModel)\n            }");
            return single;
        }
        Single<DeepLinkModel> single = Single.create(ErrorSource.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.create{\n         …or(Throwable())\n        }");
        return single;
    }

    public DeepLinkStore(SharedPreferences sharedPreferences) {
        if (sharedPreferences == null) {
            Intrinsics.throwJavaNpe("preferences");
            throw null;
        }
        preferences = sharedPreferences;
    }
}
