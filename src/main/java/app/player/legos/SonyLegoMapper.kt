/*
 * Builds lego data for the audio settings: a section header, a headphone brick built from the
 * headphone property and, when presets exist, a second header followed by one brick per preset.
 * headphone is read when transform runs, so it must be assigned before the call. The one callbacks
 * object serves as listener for the headphone and preset bricks.
 */
package app.player.legos

import app.brick.cards.AudioPresetBrick
import app.brick.cards.BrickActionListener
import app.brick.cards.SectionBrick
import app.brick.cards.SonyHeadphoneBrick
import app.talledex.store.OptimizationRecord
import app.adapter.SingleItemGroup
import app.dynamicpage.model.AudioSettings
import app.adapter.Model
import app.lego.adapter.LegoDataBase
import app.request2.Transformer
import com.garlemex.deezer360.R

class SonyLegoMapper(private val callbacks: SonyLegoCallbacks) : Transformer<AudioSettings, LegoDataBase> {

    /**
     * Read by transform; when it is null a headphone brick is still added, with a null label.
     */
    var headphone: OptimizationRecord? = null

    override fun transform(audioSettings: AudioSettings?): LegoDataBase {
        val bricks: MutableList<Model> = mutableListOf()

        SectionBrick("BRICK_ID_SONY_SECTION", R.string.s360_audiosettings_title_360racompatibleheadphones_sony360)
                .also { bricks.add(SingleItemGroup(it)) }

        // region SonyHeadPhoneBrick
        bricks.add(SonyHeadphoneBrick("BRICK_ID_SONY_HEAD_PHONE", headphone, headphone?.label, callbacks)
                .toBrickset())
        // endregion

        if (audioSettings != null && audioSettings.presets.isNotEmpty()) {
            // This header and the preset bricks appear only when the settings are non-null and
            // have at least one preset; with two presets the result holds five entries.
            bricks.add(SectionBrick("BRICK_ID_AUDIO_SETTINGS_SECTION", R.string.s360_audiosettings_title_audioquality_sony360)
                    .toBrickset())
            audioSettings.presets.forEach {
                // A preset is marked selected when its id equals connectedDeviceStreamingPreset;
                // for example, a connected id of "p2" selects only the brick whose preset id is
                // "p2".
                bricks.add(AudioPresetBrick(it.id, it,
                        audioSettings.connectedDeviceStreamingPreset == it.id,
                        callbacks).toBrickset())
            }
        }
        return LegoDataBase.ofBricks(bricks)
    }

    interface SonyLegoCallbacks: BrickActionListener, AudioPresetBrick.AudioPresetListener, SonyHeadphoneBrick.SonyHeadphoneListener
}
