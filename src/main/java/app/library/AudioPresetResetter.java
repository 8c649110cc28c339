package app.library;

/**
 * Clears the saved preset id, then reports true.
 */
public final class AudioPresetResetter<T> implements f.a.t<Boolean> {
    public final AudioPresetStore store;

    public AudioPresetResetter(AudioPresetStore audioPresetStore) {
        this.store = audioPresetStore;
    }

    @Override // f.a.t
    public final void a(f.a.r<Boolean> emitter) {
        if (emitter != null) {
            // The key is removed before true is passed to the emitter.
            this.store.preferences.edit().remove("KEY_AUDIO_PRESET_ID").apply();
            ((f.a.e.e.e.a_2.a_3) emitter).a(true);
            return;
        }
        h.c.b.i_2.a("it");
        throw null;
    }
}
