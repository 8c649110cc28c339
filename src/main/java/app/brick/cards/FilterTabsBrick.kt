/*
 * Binds a row of sort tabs and, on selection, pushes the chosen SortOrder into the listener
 * fragment and reloads its data. Each bind registers a TabLayoutBinder as a rebind callback on the
 * binding, tracked in a shared weak map, so a reused binding keeps only the latest brick's
 * callback.
 */
package app.brick.cards

import androidx.databinding.ViewDataBinding
import java.util.WeakHashMap
import com.google.android.material.tabs.TabLayout
import app.content.model.SortOrder
import app.content.viewer.FilterableContentViewerFragment
import app.databinding.base.BindingItem
import com.garlemex.deezer360.R

class FilterTabsBrick(val id: String,
                      val currentFilter: SortOrder,
                      val filters: List<SortOrder>,
                      private val listener: FilterTabsListener?) : BindingItem<ViewDataBinding, FilterTabsBrick>(), TabLayout.OnTabSelectedListener {

    override fun getTitle(): String? = id

    override fun getLayoutId(): Int =
            R.layout.brick_filter


    /**
     * Acts only when the tab's tag is a SortOrder and the listener is a
     * FilterableContentViewerFragment; inside run, currentFilter is the fragment's property, not
     * this brick's val, and updateLegoData runs after it is set.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        (tab?.tag as? SortOrder)?.let { sortOrder ->
            (listener as? FilterableContentViewerFragment)?.run {
                currentFilter = sortOrder
                updateLegoData()
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun bind(binding: ViewDataBinding) {
        // Removing the previous callback first keeps a recycled binding from piling up callbacks
        // tied to older bricks.
        rebindCallbacks.remove(binding)?.let { binding.removeOnRebindCallback(it) }
        val callback = TabLayoutBinder(this)
        rebindCallbacks[binding] = callback
        binding.addOnRebindCallback(callback)
        binding.setVariable(36, this)
    }

    companion object {
        /**
         * Weak keys let an entry drop once its binding is no longer referenced elsewhere.
         */
        private val rebindCallbacks = WeakHashMap<ViewDataBinding, TabLayoutBinder>()
    }

    interface FilterTabsListener
}
