/*
 * Shows one album track row. bind hands the brick to the layout, sets the format logo, then fills
 * the row's leading slot with either an animated equalizer or the track position, depending on the
 * player's state. The player controller is read only inside bind, so the row shows playback state
 * as it was at its last bind.
 */
package app.brick.cards

import android.graphics.drawable.Animatable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import app.content.ViewIds
import app.content.model.TrackContent
import app.data.model.Track
import app.databinding.base.BindingItem
import app.player.controller.PlayerController
import app.util.set360Visibility
import com.garlemex.deezer360.R

class AlbumTrackBrick(@JvmField val id: String,
                      @JvmField val track: Track,
                      private val hasSonyFormat: Boolean,
                      private val playerController: PlayerController,
                      @JvmField val listener: AlbumTrackCallbacks?) : BindingItem<ViewDataBinding, AlbumTrackBrick>() {

    override fun getTitle(): String? = id

    override fun bind(binding: ViewDataBinding) {
        binding.setVariable(31, this)

        // When hasSonyFormat is false the logo is always hidden; otherwise set360Visibility
        // decides from the track.
        if (hasSonyFormat.not()) binding.root.findViewById<AppCompatImageView>(ViewIds.sonyFormatLogo).visibility = View.GONE
        else binding.root.findViewById<AppCompatImageView>(ViewIds.sonyFormatLogo).set360Visibility(track)

        // The track is wrapped as TrackContent because the controller's current-track check takes
        // content rather than a Track.
        val content = TrackContent.Builder(track, AcceptAllFilter.INSTANCE)
                .build()
        // The equalizer shows only when this track is current and playback is active; a track that
        // is current but paused goes to the position branch.
        if(playerController.isCurrentTrack(content) && playerController.isPlaybackActive) {
            binding.root.findViewById<AppCompatImageView>(ViewIds.playButton).setImageDrawable(ResourcesCompat.getDrawable(binding.root.resources, R.drawable.equalizer_animated, null))
            (binding.root.findViewById<AppCompatImageView>(ViewIds.playButton).drawable as? Animatable)?.start()
            binding.root.findViewById<AppCompatImageView>(ViewIds.playButton).isVisible = true
            // isInvisible keeps the position's space, so the row does not shift when the equalizer
            // takes its place.
            binding.root.findViewById<AppCompatTextView>(ViewIds.positionView).isInvisible = true
        }
        else {
            // Both branches set every view they touch, so a row reused from a playing track loses
            // its equalizer drawable and shows its position again.
            binding.root.findViewById<AppCompatImageView>(ViewIds.playButton).setImageDrawable(null)
            binding.root.findViewById<AppCompatTextView>(ViewIds.positionView).isVisible = true
            binding.root.findViewById<AppCompatImageView>(ViewIds.playButton).isInvisible = true
        }
    }

    override fun getLayoutId(): Int =
            R.layout.brick_album_track

    interface AlbumTrackCallbacks : BrickActionListener
}
