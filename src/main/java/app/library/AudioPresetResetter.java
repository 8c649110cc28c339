/*
 * When a Single built from this is subscribed, removes the saved audio preset id from preferences
 * and then signals success with true.
 */
package app.library;

public final class AudioPresetResetter<T> implements io.reactivex.SingleOnSubscribe<Boolean> {
    public final AudioPresetStore store;

    public AudioPresetResetter(AudioPresetStore audioPresetStore) {
        this.store = audioPresetStore;
    }

    @Override // io.reactivex.SingleOnSubscribe
    public final void subscribe(io.reactivex.SingleEmitter<Boolean> emitter) {
        if (emitter != null) {
            // This removes the same key that AudioPresetLoader reads, so a later load completes
            // empty.
            this.store.preferences.edit().remove("KEY_AUDIO_PRESET_ID").apply();
            ((io.reactivex.SingleEmitter) emitter).onSuccess(true);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwJavaNpe("it");
        throw null;
    }
}
