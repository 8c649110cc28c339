/*
 * Rx consumer that takes a preset name and stores it as the connected-device streaming preset of
 * the activity's selected audio settings. It then rebuilds the list by passing those settings
 * through the presenter to the adapter.
 */
package app.player.legos;

import app.dynamicpage.model.AudioSettings;

import com.garlemex.deezer360.settings.AudioSettingsActivity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class AudioPresetNameConsumer<T> implements Consumer {
    public final AudioSettingsActivity activity;

    public AudioPresetNameConsumer(AudioSettingsActivity audioSettingsActivity) {
        this.activity = audioSettingsActivity;
    }

    @Override
    public void accept(Object o) {
        String str = (String) o;
        AudioSettings selectedSettings = AudioSettingsActivity.getSelectedSettings(this.activity);
        // With no selected settings the name is dropped, but the list below is still rebuilt, from
        // null settings.
        if (selectedSettings != null) {
            // Throws on a null name, but only when settings are selected.
            Intrinsics.checkExpressionValueIsNotNull(str, "it");
            selectedSettings.connectedDeviceStreamingPreset = str;
        }
        AudioSettingsActivity.getAdapter(this.activity).submitData(AudioSettingsActivity.getPresenter(this.activity).transform(AudioSettingsActivity.getSelectedSettings(this.activity)));
    }
}
