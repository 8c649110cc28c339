/*
 * Wraps one SharedPreferences instance in lazy Rx sources that save, reset and load an audio
 * preset id. AudioPresetSaver reads this class's preferences field directly, so a save always
 * writes to the same store this instance was built with.
 */
package app.library;

import android.content.SharedPreferences;
import androidx.annotation.NonNull;
import app.dynamicpage.model.AudioPreset;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.maybe.MaybeDefer;

public final class AudioPresetStore {

    @NonNull
    public final SharedPreferences preferences;

    public AudioPresetStore(@NonNull SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    @NonNull
    public final Single<String> savePreset(@NonNull AudioPreset audioPreset) {
        // Single.create puts off the write until something subscribes, so subscribing twice writes
        // twice.
        Single<String> single = Single.create(new AudioPresetSaver(this, audioPreset));
        return single;
    }

    @NonNull
    public final Single<Boolean> resetPreset() {
        Single<Boolean> single = Single.create(new AudioPresetResetter(this));
        return single;
    }

    @NonNull
    public final Maybe<String> loadPreset() {
        // MaybeDefer applies the same null check and assembly hook that Maybe.defer uses, and runs
        // the loader afresh for each subscriber.
        AudioPresetLoader<String> loader = new AudioPresetLoader<>(this);
        ObjectHelper.requireNonNull(loader, "maybeSupplier is null");
        Maybe<String> maybe = io.reactivex.plugins.RxJavaPlugins.onAssembly(new MaybeDefer(loader));
        return maybe;
    }
}
