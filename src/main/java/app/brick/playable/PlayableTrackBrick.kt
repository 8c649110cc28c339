/*
 * Shows one track as a list row through data binding. Binding passes the brick to the layout and
 * sets the format logo's visibility. It also makes the brick the touch listener of the drag
 * button. A press on that button reports this brick's id and track to the optional listener.
 */
package app.brick.playable

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import app.brick.cards.BrickActionListener
import app.content.ViewIds
import app.databinding.base.BindingItem
import app.jukebox.track.TrackData
import app.util.set360VisibilityByEncoding
import com.garlemex.deezer360.R

class PlayableTrackBrick(@JvmField val id: String, @JvmField val track: TrackData, private val showLogo: Boolean, @JvmField val listener : BrickTouchListener?) : BindingItem<ViewDataBinding, PlayableTrackBrick>(), View.OnTouchListener {
    interface BrickTouchListener : BrickActionListener {
        fun onPlayableClick(brickId: String?, data: Any?): Unit
    }
    /**
     * The title is the brick id, not anything taken from the track.
     */
    override fun getTitle(): String {
        return id
    }

    /**
     * Only ACTION_DOWN reaches the listener, so one press reports once however the finger then
     * moves. True is returned even when the listener is null, and every other action returns
     * false.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            listener?.onPlayableClick(id, track)
            return true
        }
        return false
    }

    override fun bind(binding: ViewDataBinding) {
        // 37: generated binding variable id for this brick
        binding.setVariable(37, this)
        // With showLogo false the logo is always hidden. Otherwise set360VisibilityByEncoding
        // decides from the track, so the row never keeps whatever visibility the layout had
        // before.
        if(!showLogo) {
            binding.root.findViewById<AppCompatImageView>(ViewIds.sonyFormatLogo).visibility = View.GONE
        }else {
            binding.root.findViewById<AppCompatImageView>(ViewIds.sonyFormatLogo).set360VisibilityByEncoding(track)
        }
        // The drag button's touch listener is attached again on every bind, so it always points at
        // the brick bound last.
        binding.root.findViewById<AppCompatImageButton>(ViewIds.dragButton).setOnTouchListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.brick_playable_track
    }
}
