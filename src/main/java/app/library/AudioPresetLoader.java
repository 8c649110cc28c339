package app.library;

import java.util.concurrent.Callable;

/**
 * Reads the saved preset id each time call runs.
 */
public final class AudioPresetLoader<V> implements Callable {
    public final AudioPresetStore store;

    public AudioPresetLoader(AudioPresetStore audioPresetStore) {
        this.store = audioPresetStore;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        String string = this.store.preferences.getString("KEY_AUDIO_PRESET_ID", null);
        f.a.g_2 presetMaybe;
        // Null and empty string take the same branch, so an empty id is never passed on as an
        // item.
        if (!(string == null || string.length() == 0)) {
            f.a.e.b.b_2.a(string, "item is null");
            presetMaybe = f.a.h.a_2.a((f.a.g_2) new f.a.e.e.c.e_2(string));
        } else {
            presetMaybe = f.a.h.a_2.a((f.a.g_2) f.a.e.e.c.d_2.a);
        }
        return presetMaybe;
    }
}
