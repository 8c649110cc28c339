/*
 * Renders one playlist track row. bind first publishes the brick to the layout's data binding,
 * then sets up the format logo and the play button from the track and the player state. The logo
 * is hidden outright when sonyLogoVisible is false; otherwise set360Visibility decides its
 * visibility for the track. The play button shows an animated equalizer only while
 * PlayerController reports this track as current and playback as active. Otherwise its image and
 * background are cleared, so a recycled row does not keep the equalizer from an earlier bind.
 */
package app.brick.cards

import androidx.core.content.res.ResourcesCompat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import app.content.model.TrackContent
import app.data.model.Track
import app.databinding.base.BindingItem
import app.player.controller.PlayerController
import app.util.set360Visibility
import com.garlemex.deezer360.R

class PlaylistTrackBrick(
        val id: String,
        @JvmField val track: Track,
        private val sonyLogoVisible: Boolean,
        val playerController: PlayerController,
        @JvmField val listener: PlaylistTrackBrick.TrackListener?
) : BindingItem<ViewDataBinding, PlaylistTrackBrick>() {

    override fun getLayoutId(): Int = R.layout.brick_playlist_track

    override fun getTitle(): String {
        return id
    }

    override fun bind(viewDataBinding: ViewDataBinding) {
        // 27 is the data binding variable id of this brick
        viewDataBinding.setVariable(27, this)
        if (!sonyLogoVisible) {
            viewDataBinding.root.findViewById<AppCompatImageView>(R.id.sonyFormatLogo).visibility = View.GONE
        } else {
            val sonyLogo: AppCompatImageView = viewDataBinding.root.findViewById(R.id.sonyFormatLogo)
            sonyLogo.set360Visibility(track)
        }

        // The track is wrapped in a TrackContent with AcceptAllPredicate so that PlayerController
        // can compare it against the current track.
        val trackContent = TrackContent.Builder(track, AcceptAllPredicate.INSTANCE).build()
        // The equalizer shows only when this is the current track and playback is active.
        if (playerController.isCurrentTrack(trackContent) && playerController.isPlaybackActive) {
            val animatedVector: Drawable? = ResourcesCompat.getDrawable(viewDataBinding.root.resources, R.drawable.equalizer_animated, null)
            viewDataBinding.root.findViewById<AppCompatImageView>(R.id.playButton).setImageDrawable(animatedVector)
            viewDataBinding.root.findViewById<AppCompatImageView>(R.id.playButton).setBackgroundResource(R.drawable.track_play_background_button)
            val play: AppCompatImageView = viewDataBinding.root.findViewById(R.id.playButton)
            // Only an Animatable drawable is started. A null drawable or one of another type
            // leaves the button static without throwing.
            play.drawable?.let {
                val animDrawable: Animatable = (it as? Animatable)?: return@let
                animDrawable.start()
            }
        } else {
            // Both the image and the background are reset for a row that was last bound as the
            // playing track. Resource id 0 removes the background.
            viewDataBinding.root.findViewById<AppCompatImageView>(R.id.playButton).setImageDrawable(null)
            viewDataBinding.root.findViewById<AppCompatImageView>(R.id.playButton).setBackgroundResource(0)

        }
    }


    /**
     * Click handler for the row; the position it receives is a String, not an index.
     */
    interface TrackListener : BrickActionListener {
        fun onTrackClick(position: String, track: Track)
    }
}
