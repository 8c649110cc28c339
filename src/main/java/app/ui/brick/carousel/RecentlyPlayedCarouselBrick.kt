/*
 * Binds a horizontally scrolling carousel of recently played bricks. bind stores the binding,
 * publishes the brick to the layout, and hides the whole view when legoData holds no bricks.
 * Otherwise it configures the nested RecyclerView with a horizontal LinearLayoutManager, an item
 * animator and the brick's spacingDecoration. Last, it hands legoData to a freshly created
 * LegoAdapter.
 */
package app.ui.brick.carousel

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import app.catalog.CatalogSection
import app.databinding.base.BindingItem
import app.lego.adapter.LegoData
import app.ui.brick.decoration.SpacingDecoration
import app.util.dpToPx
import app.util.isNullOrEmptyText
import com.garlemex.deezer360.R
import com.garlemex.uikit.lego.LegoAdapter

class RecentlyPlayedCarouselBrick(
        val id: String,
        val position: Int,
        val data: Any?,
        val legoData: LegoData
) : BindingItem<ViewDataBinding, RecentlyPlayedCarouselBrick>() {

    override fun getLayoutId(): Int = R.layout.brick_recently_played_carousel

    override fun getTitle(): String {
        return id
    }

    /**
     * Set on every bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewDataBinding

    /**
     * One decoration per brick, 8 dp converted to pixels, reused across binds of the same brick.
     */
    val spacingDecoration: SpacingDecoration = SpacingDecoration(dpToPx(8), SpacingDecoration.Orientation.HORIZONTAL)

    /**
     * Only a CatalogSection whose target is non-null and passes isNullOrEmptyText as non-empty
     * returns true. Any other data type, including null, returns false.
     */
    fun hasDescription(): Boolean {
        when(data) {
            is CatalogSection -> {
                if (data.target != null && !isNullOrEmptyText(data.target)) {
                    return true
                }
            }
        }
        return false
    }

    override fun bind(binding: ViewDataBinding) {

        this.binding = binding

        // 30 is the data binding variable id of this brick
        binding.setVariable(30, this)

        val context: Context = binding.root.context

        // Only an empty bricks list hides the view.
        if (legoData.bricks.isEmpty()) {
            binding.root.findViewById<ConstraintLayout>(R.id.mainView).visibility = View.GONE
        } else {
            binding.root.findViewById<ConstraintLayout>(R.id.mainView).visibility = View.VISIBLE

            val legoLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Replaces the orientation given to the constructor, so the list scrolls horizontally.
            legoLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
            binding.root.findViewById<RecyclerView>(R.id.recyclerViewBrick).layoutManager = legoLayoutManager
            binding.root.findViewById<RecyclerView>(R.id.recyclerViewBrick).itemAnimator = DefaultItemAnimator()

            // Checking the count stops repeated binds of the same view from stacking the spacing.
            // It also skips adding when any other decoration is already attached.
            if (binding.root.findViewById<RecyclerView>(R.id.recyclerViewBrick).itemDecorationCount == 0) {
                binding.root.findViewById<RecyclerView>(R.id.recyclerViewBrick).addItemDecoration(spacingDecoration)
            }

            // A new adapter is built on every bind and filled from legoData, so a recycled view
            // shows only this brick's bricks.
            binding.root.findViewById<RecyclerView>(R.id.recyclerViewBrick).adapter = LegoAdapter()
            (binding.root.findViewById<RecyclerView>(R.id.recyclerViewBrick).adapter as LegoAdapter).submitData(legoData)

        }

    }
}
