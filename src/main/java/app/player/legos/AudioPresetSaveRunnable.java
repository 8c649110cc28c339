/*
 * Rx completion action that resets the selected audio settings' streaming preset to their default
 * preset. It then rebuilds the audio settings list through the presenter and adapter.
 */
package app.player.legos;

import app.dynamicpage.model.AudioSettings;

import com.garlemex.deezer360.settings.AudioSettingsActivity;

import io.reactivex.functions.Action;

public final class AudioPresetSaveRunnable implements Action {
    public final AudioSettingsActivity activity;

    public AudioPresetSaveRunnable(AudioSettingsActivity audioSettingsActivity) {
        this.activity = audioSettingsActivity;
    }

    @Override
    public final void run() {
        String str;
        AudioSettings selectedSettings = AudioSettingsActivity.getSelectedSettings(this.activity);
        // Nothing is copied when there are no selected settings or the default preset is null, so
        // the current streaming preset stays.
        if (!(selectedSettings == null || (str = selectedSettings.defaultPreset) == null)) {
            // The selected settings are read again and rechecked for null before the write.
            AudioSettings selectedSettings2 = AudioSettingsActivity.getSelectedSettings(this.activity);
            if (selectedSettings2 != null) {
                selectedSettings2.connectedDeviceStreamingPreset = str;
            }
        }
        // Runs even when nothing was copied, so completing the action always redraws the list.
        AudioSettingsActivity.getAdapter(this.activity).submitData(AudioSettingsActivity.getPresenter(this.activity).transform(AudioSettingsActivity.getSelectedSettings(this.activity)));
    }
}
