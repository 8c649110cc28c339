/*
 * Backs AudioPresetStore.savePreset. The write happens on every subscription rather than when the
 * Single is created, and it goes through the store's own SharedPreferences.
 */
package app.library;

import androidx.annotation.NonNull;
import app.dynamicpage.model.AudioPreset;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/** Stores the id of the given preset and emits it. */
public final class AudioPresetSaver implements SingleOnSubscribe<String> {

    @NonNull
    public final AudioPresetStore preferenceStore;
    @NonNull
    public final AudioPreset audioPreset;

    public AudioPresetSaver(@NonNull AudioPresetStore audioPresetStore, @NonNull AudioPreset audioPreset) {
        this.preferenceStore = audioPresetStore;
        this.audioPreset = audioPreset;
    }

    @Override
    public final void subscribe(@NonNull SingleEmitter<String> emitter) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the id is emitted without waiting for the disk write.
        this.preferenceStore.preferences.edit().putString("KEY_AUDIO_PRESET_ID", this.audioPreset.id).apply();
        emitter.onSuccess(this.audioPreset.id);
    }
}
