/*
 * Reads the saved audio preset id from the store's preferences each time it is called, and returns
 * it as an RxJava Maybe that emits the id or completes empty when no id is saved.
 */
package app.library;

import java.util.concurrent.Callable;

public final class AudioPresetLoader<V> implements Callable {
    public final AudioPresetStore store;

    public AudioPresetLoader(AudioPresetStore audioPresetStore) {
        this.store = audioPresetStore;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        String string = this.store.preferences.getString("KEY_AUDIO_PRESET_ID", null);
        io.reactivex.Maybe presetMaybe;
        // A null value and a zero-length value both count as no preset, so either one gives an
        // empty Maybe.
        if (!(string == null || string.length() == 0)) {
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(string, "item is null");
            presetMaybe = io.reactivex.plugins.RxJavaPlugins.onAssembly((io.reactivex.Maybe) new io.reactivex.internal.operators.maybe.MaybeJust(string));
        } else {
            presetMaybe = io.reactivex.plugins.RxJavaPlugins.onAssembly((io.reactivex.Maybe) io.reactivex.internal.operators.maybe.MaybeEmpty.INSTANCE);
        }
        return presetMaybe;
    }
}
