package app.brick.cards

import androidx.databinding.ViewDataBinding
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
     * Only a FilterableContentViewerFragment listener reacts. A null tab, or a tag that is not a
     * SortOrder, is ignored.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        (tab?.tag as? SortOrder)?.let { sortOrder ->
            (listener as? FilterableContentViewerFragment)?.run {
                // Inside run this assigns the fragment's filter, not this brick's read-only one.
                // updateLegoData then rebuilds the page.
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
        binding.addOnRebindCallback(TabLayoutBinder(this))
        binding.setVariable(36, this)
    }

    interface FilterTabsListener
}
