/*
 * Binds a large cover card with a given width, whose play button shows either an animated
 * equalizer or a play icon. bind first sets the container width, then picks the icon from the
 * player controller's answer for this item's audio context, and finally requests layout so the new
 * width takes effect.
 */
package app.brick.cards

import android.graphics.drawable.Animatable
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import app.content.ViewIds
import app.content.model.ContentItem
import app.databinding.base.BindingItem
import app.playback.ContainerAudioContext
import app.player.controller.PlayerController
import com.garlemex.deezer360.R

class BigPlayableCoverBrick(@JvmField val id: String,
                            @JvmField val data: ContentItem,
                            private val width: Int,
                            private val playerController: PlayerController,
                            @JvmField val listener: BigPlayableCoverListener?) : BindingItem<ViewDataBinding, BigPlayableCoverBrick>() {

    override fun getTitle(): String? = id

    override fun bind(binding: ViewDataBinding) {
        binding.setVariable(22, this)

        // The width goes into the existing layout params; changing the params alone does not
        // re-measure the view, hence the requestLayout at the end of bind.
        binding.root.findViewById<ConstraintLayout>(ViewIds.container).layoutParams.width = width

        val context = ContainerAudioContext.fromContentData(data)
        // canChangeContext is asked with true here, while ContentDataBrick passes false for the
        // same check.
        if (playerController.canChangeContext(context, true)) {
            // A new drawable is fetched on each bind, and the as? cast means it is started only if
            // it is Animatable.
            binding.root.findViewById<AppCompatImageView>(ViewIds.directPlayButton).setImageDrawable(ResourcesCompat.getDrawable(binding.root.resources, R.drawable.equalizer_animated, null))
            (binding.root.findViewById<AppCompatImageView>(ViewIds.directPlayButton).drawable as? Animatable)?.start()
        } else binding.root.findViewById<AppCompatImageView>(ViewIds.directPlayButton).setImageDrawable(ResourcesCompat.getDrawable(binding.root.resources, R.drawable.ic_play, null))


        binding.root.findViewById<ConstraintLayout>(ViewIds.container).requestLayout()
    }

    override fun getLayoutId(): Int =
            R.layout.brick_big_playable_cover

    interface BigPlayableCoverListener : BrickActionListener {

        fun onItemClicked(itemId: String, item: Any?)
    }
}
