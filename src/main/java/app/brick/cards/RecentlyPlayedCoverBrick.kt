/*
 * Binds a recently played cover tile: it publishes itself to the layout binding, then asks the
 * container to lay itself out again.
 */
package app.brick.cards

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.content.model.ContentItem
import app.databinding.base.BindingItem
import com.garlemex.deezer360.R

class RecentlyPlayedCoverBrick(
        @JvmField val id: String,
        @JvmField val data: ContentItem,
        @JvmField val callback: CoverCallback
) : BindingItem<ViewDataBinding, RecentlyPlayedCoverBrick>() {

    override fun getLayoutId(): Int = R.layout.brick_recently_played_cover

    override fun getTitle(): String {
        return id
    }

    override fun bind(binding: ViewDataBinding) {
        // 32 is the data binding variable id of this brick
        binding.setVariable(32, this)
        // Requested after the variable is set, so the container is measured again for the newly
        // bound item.
        binding.root.findViewById<ConstraintLayout>(R.id.container).requestLayout()
    }

    /**
     * The handler receives the brick's id together with its ContentItem.
     */
    interface CoverCallback {
        fun navigateToItem(id: String, data: ContentItem)
    }
}
