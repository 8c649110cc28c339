/*
 * Data-binding class that turns a FilterTabsBrick into TabLayout tabs: one tab per supported sort
 * order, with the current order's tab selected and a fixed end margin on each tab view.
 * setTabData, or setVariable with id 36, stores the brick in model, registers it for change
 * callbacks and requests a rebind. A whole-object change arriving through onFieldChange also marks
 * it dirty. executeBindings reads and clears mDirtyFlags under a lock and, when any of the 0x3
 * bits were set, rebuilds every tab from scratch. The flag word is the state shared between the
 * setters and the binding pass.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.brick.cards.FilterTabsBrick
import app.content.model.SortOrder
import app.util.dpToPx
import com.garlemex.deezer360.BR
import com.garlemex.deezer360.R
import com.google.android.material.tabs.TabLayout

class BrickTabsBinding private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : AbstractTabBinding(bindingComponent, view, 1, bindings[1] as TabLayout) {

    /**
     * mapBindings collects 2 views. bindings[0] is the root layout and bindings[1] is the
     * TabLayout passed to the superclass as tabs.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds))

    /**
     * Bit 0x1 marks a new or changed tab brick and 0x2 a full invalidation. The initial -1 sets
     * every bit, so the first pass always binds.
     */
    private var mDirtyFlags: Long = -1L
    val rootLayout: ConstraintLayout
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 36: binding variable id of the tab data
        if (36 == variableId) {
            setTabData(variable as FilterTabsBrick?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This replaces the flags rather than ORing them. The 0x3 test in executeBindings
            // covers both bits anyway.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    fun setTabData(item: FilterTabsBrick?) {
        // Local field id 0 ties this registration to the 0 case in onFieldChange.
        updateRegistration(0, item)
        model = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onTabDataChanged(`object` as FilterTabsBrick?, fieldId)
            }
        }
        return false
    }

    private fun onTabDataChanged(TabData: FilterTabsBrick?, fieldId: Int): Boolean {
        // Only BR._all marks the binding dirty. Changes to single properties of the brick return
        // false and cause no rebuild.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val tabData: FilterTabsBrick? = model
        var tabDataCurrentFilter: SortOrder? = null
        var tabDataFilters: List<SortOrder>? = null
        if (dirtyFlags and 0x3L != 0L) {
            if (tabData != null) {
                tabDataCurrentFilter = tabData.currentFilter
                tabDataFilters = tabData.filters
            }
        }
        if (dirtyFlags and 0x3L != 0L) {
            val currentFilter = tabDataCurrentFilter!!
            val filters = tabDataFilters!!
            // Rebuild one tab per filter, tagged with its sort order
            tabs.removeAllTabs()
            // removeAllTabs runs first so that repeated passes do not stack duplicate tabs. Each
            // tab's tag holds its SortOrder so the selection below can match by equality.
            for (filter in filters) {
                // Orders other than these four get no tab, so a filters list made only of such
                // orders leaves the bar without tabs.
                when (filter) {
                    SortOrder.AZ_TITLE -> {
                        val filterTab = tabs.newTab()
                        filterTab.setText(tabs.context.getText(R.string.dz_legacy_filter_common_byAZ))
                        filterTab.setTag(SortOrder.AZ_TITLE)
                        tabs.addTab(filterTab)
                    }
                    SortOrder.AZ_SUBTITLE -> {
                        val filterTab = tabs.newTab()
                        filterTab.setText(tabs.context.getText(R.string.dz_legacy_filter_common_byAZOnAlbum))
                        filterTab.setTag(SortOrder.AZ_SUBTITLE)
                        tabs.addTab(filterTab)
                    }
                    SortOrder.RECENTLY_ADDED -> {
                        val filterTab = tabs.newTab()
                        filterTab.setText(tabs.context.getText(R.string.dz_legacy_title_filter_playlist_recentlyAdded))
                        filterTab.setTag(SortOrder.RECENTLY_ADDED)
                        tabs.addTab(filterTab)
                    }
                    SortOrder.RECENTLY_UPDATED -> {
                        val filterTab = tabs.newTab()
                        filterTab.setText(tabs.context.getText(R.string.dz_legacy_title_filter_playlist_recentlyUpdated))
                        filterTab.setTag(SortOrder.RECENTLY_UPDATED)
                        tabs.addTab(filterTab)
                    }
                    else -> {
                    }
                }
            }
            // Select the current filter's tab and space the tab views apart
            val tabStrip = tabs.getChildAt(0) as ViewGroup
            // The code treats the TabLayout's first child as the strip that holds one view per
            // tab, so index i addresses both tab i and its view. Example: filters [AZ_TITLE,
            // RECENTLY_ADDED] with current RECENTLY_ADDED give two tabs and select index 1.
            for (i in 0 until tabStrip.childCount) {
                val filterTab = tabs.getTabAt(i)
                // When no tab's tag equals currentFilter, select is never called.
                if (filterTab != null && filterTab.getTag() == currentFilter) {
                    filterTab.select()
                }
                val tab = tabStrip.getChildAt(i)
                val params = tab.layoutParams as LinearLayout.LayoutParams
                // The same end margin is set on every tab view, the last one included.
                params.marginEnd = dpToPx(8)
                tab.layoutParams = params
            }
            // A single layout request after the loop covers all the margin changes made above.
            tabs.requestLayout()
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }

    init {
        tabs.setTag(null)
        // The root is tagged null like the TabLayout, and the binding is then stored on the root
        // view under R.id.dataBinding.
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        getRoot().setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
