/*
 * Binds a content card whose play button reflects the player state for that content's audio
 * context. It picks the icon the same way as BigPlayableCoverBrick but does not resize the card.
 */
package app.brick.cards

import android.graphics.drawable.Animatable
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import app.content.ViewIds
import app.content.model.ContentItem
import app.databinding.base.BindingItem
import app.playback.ContainerAudioContext
import app.player.controller.PlayerController
import com.garlemex.deezer360.R

class ContentDataBrick(@JvmField val id: String,
                       @JvmField val contentData: ContentItem,
                       private val playerController: PlayerController,
                       @JvmField val listener: ContentDataListener?) : BindingItem<ViewDataBinding, ContentDataBrick>() {

    override fun getTitle(): String? = id

    override fun bind(binding: ViewDataBinding) {
        binding.setVariable(39, this)

        // The context is derived from the content item on each bind, so the icon matches the
        // controller's state only as of bind time.
        val context = ContainerAudioContext.fromContentData(contentData)
        // Passes false as the second argument, where the cover brick passes true; a true answer
        // selects the animated equalizer, and false selects the plain play icon.
        if (playerController.canChangeContext(context, false)) {
            binding.root.findViewById<AppCompatImageView>(ViewIds.playButton).setImageDrawable(ResourcesCompat.getDrawable(binding.root.resources, R.drawable.equalizer_animated, null))
            (binding.root.findViewById<AppCompatImageView>(ViewIds.playButton).drawable as? Animatable)?.start()
        } else binding.root.findViewById<AppCompatImageView>(ViewIds.playButton).setImageDrawable(ResourcesCompat.getDrawable(binding.root.resources, R.drawable.ic_play, null))


    }

    override fun getLayoutId(): Int =
            R.layout.brick_content_data

    interface ContentDataListener: BrickActionListener {
        fun onItemClicked(itemId: String, item: Any?)
    }
}
