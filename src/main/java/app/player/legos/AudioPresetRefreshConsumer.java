/*
 * Does the same refresh as the preset name consumer, except that a null name is skipped rather
 * than rejected. The selected settings then keep their previous streaming preset, and the list is
 * rebuilt either way.
 */
package app.player.legos;

import app.dynamicpage.model.AudioSettings;

import com.garlemex.deezer360.settings.AudioSettingsActivity;

import io.reactivex.functions.Consumer;

public final class AudioPresetRefreshConsumer<T> implements Consumer {
    public final AudioSettingsActivity activity;

    public AudioPresetRefreshConsumer(AudioSettingsActivity audioSettingsActivity) {
        this.activity = audioSettingsActivity;
    }

    @Override
    public void accept(Object o) {
        String str = (String) o;
        AudioSettings selectedSettings;
        // Short-circuits, so the settings are looked up only for a non-null name; if either value
        // is null, the assignment is skipped.
        if (!(str == null || (selectedSettings = AudioSettingsActivity.getSelectedSettings(this.activity)) == null)) {
            selectedSettings.connectedDeviceStreamingPreset = str;
        }
        AudioSettingsActivity.getAdapter(this.activity).submitData(AudioSettingsActivity.getPresenter(this.activity).transform(AudioSettingsActivity.getSelectedSettings(this.activity)));
    }
}
