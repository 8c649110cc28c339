/*
 * Lets an ItemTouchHelper reorder the adapter's items by dragging. Each move step rewrites the
 * adapter data with the dragged item shifted, tells the adapter the item moved, then reports the
 * from and to positions to the optional listener. Swipes are accepted but do nothing.
 */
package app.reorder

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.lego.getData
import app.lego.setData
import com.garlemex.uikit.lego.LegoAdapter

class ReorderCallback(private val adapter: LegoAdapter, dragDirs: Int, swipeDirs: Int, val listener : OnItemMovedListener?) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    interface OnItemMovedListener {
        fun onItemMoved(c : Int, d : Int ) : Unit
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val c = viewHolder.adapterPosition
        val d = target.adapterPosition

        val list = adapter.getData().toMutableList()
        // Adjacent swaps walk the item one place at a time and keep the order of the others. For
        // example, moving 1 to 3 in [a,b,c,d] gives [a,c,b,d], then [a,c,d,b].
        if (c < d) {
            for (i in c until d) {
                val a =  list[i]
                list[i] = list[i + 1]
                list[i + 1] = a
            }
        } else {
            for (i in c downTo d + 1) {
                val a = list[i]
                list[i] = list[i - 1]
                list[i - 1] = a
            }
        }

        // The data is replaced before notifyItemMoved so the adapter's contents already match the
        // move it is told about.
        adapter.setData(list)
        adapter.notifyItemMoved(c, d)

        listener?.onItemMoved(c, d)

        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        //swiping handling, not needed
    }


}
