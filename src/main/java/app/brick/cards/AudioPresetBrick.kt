/*
 * Binds one audio preset row, giving the layout the preset, its selected flag and the listener
 * that receives choices.
 */
package app.brick.cards

import androidx.databinding.ViewDataBinding
import app.databinding.base.BindingItem
import app.dynamicpage.model.AudioPreset
import com.garlemex.deezer360.R

class AudioPresetBrick(val id: String,
                       @JvmField val audioPreset: AudioPreset,
                       @JvmField val selected: Boolean,
                       @JvmField val listener: AudioPresetListener?) : BindingItem<ViewDataBinding, AudioPresetBrick>() {

    override fun getTitle(): String? = id

    override fun bind(binding: ViewDataBinding) {
        binding.setVariable(8, this)
    }

    override fun getLayoutId(): Int =
            R.layout.brick_audio_preset

    interface AudioPresetListener {

        fun onPresetSelected(preset: AudioPreset, selected: Boolean)
    }
}
