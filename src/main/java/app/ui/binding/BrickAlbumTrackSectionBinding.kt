/*
 * Data-binding class for a CD section row. It shows the section brick's text as "CD <text>" and
 * sets the row's top margin from the brick's expanded flag. setSection, or setVariable with id 8,
 * stores the brick, registers it for change callbacks and requests a rebind. A change reported
 * through onFieldChange only marks the binding dirty. executeBindings then reads and clears
 * mDirtyFlags under a lock and writes the views, so that flag word is the state shared between the
 * setters and the binding pass.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindingAdapters
import app.brick.cards.AlbumTrackSectionBrick
import com.garlemex.deezer360.BR
import com.garlemex.deezer360.R

class BrickAlbumTrackSectionBinding private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : LabelBaseBinding(bindingComponent, view, 1, bindings[1] as AppCompatTextView) {

    /**
     * mapBindings collects 2 views from the layout. Index 0 is the root and index 1 is the text
     * view handed to the superclass.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds))

    /**
     * Bit 0x1 marks a new or changed section brick and 0x2 marks a full invalidation. Starting at
     * -1 sets every bit, so the first binding pass always writes the views.
     */
    private var mDirtyFlags: Long = -1L
    val rootView: LinearLayoutCompat
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 8: binding variable id of the section
        if (8 == variableId) {
            setSection(variable as AlbumTrackSectionBrick?)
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
            // This assigns rather than ORs, so it clears any pending 0x1. The 0x3 mask in
            // executeBindings still rebinds everything.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    fun setSection(item: AlbumTrackSectionBrick?) {
        // Local field id 0 here is the id that onFieldChange switches on to reach
        // onSectionChanged.
        updateRegistration(0, item)
        this.item = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onSectionChanged(`object` as AlbumTrackSectionBrick?, fieldId)
            }
        }
        return false
    }

    private fun onSectionChanged(Section: AlbumTrackSectionBrick?, fieldId: Int): Boolean {
        // Only a whole-object change marks the binding dirty. Any other field id returns false and
        // schedules nothing.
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
        var javaLangStringString: String? = null
        val item: AlbumTrackSectionBrick? = this.item
        var nestedBrick6Expanded = false
        var nestedBrick6Text: String? = null
        // The work is done under the 0x3 mask, so either a new brick or invalidateAll triggers it.
        // Example: text "2" gives "CD 2".
        if (dirtyFlags and 0x3L != 0L) {
            if (item != null) {
                nestedBrick6Text = item.text
                nestedBrick6Expanded = item.expanded
            }
            javaLangStringString = java.lang.String.format("CD %s", nestedBrick6Text)
        }
        if (dirtyFlags and 0x3L != 0L) {
            TextBindingAdapters.setText(this.textView, javaLangStringString)
            if (nestedBrick6Expanded) {
                // Extra top space above every CD section but the first
                val params = rootView.layoutParams as RecyclerView.LayoutParams
                // The root's layout params are cast to RecyclerView.LayoutParams, so this row must
                // be laid out inside a RecyclerView.
                params.topMargin = rootView.resources
                        .getDimensionPixelSize(R.dimen.brick_album_track_section_extra_space)
                rootView.layoutParams = params
            } else {
                // Resetting to 0 matters because rows are recycled. A view that last showed a
                // later section would otherwise keep its extra space.
                val params = rootView.layoutParams as RecyclerView.LayoutParams
                params.topMargin = 0
                rootView.layoutParams = params
            }
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }

    init {
        // The view tags are cleared, and the root is tagged with this binding under
        // R.id.dataBinding so the binding can be found from its root view.
        textView.setTag(null)
        rootView = bindings[0] as LinearLayoutCompat
        rootView.setTag(null)
        getRoot().setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
