/*
 * Adds a fixed gap of spacing pixels before every RecyclerView item, and an extra gap after the
 * last item, along the chosen orientation.
 */
package app.ui.brick.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(private val spacing: Int, private val orientation: Orientation): RecyclerView.ItemDecoration() {

    enum class Orientation {
        VERTICAL, HORIZONTAL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        when(orientation) {
            Orientation.VERTICAL -> {
                outRect.top = spacing

                // The last item sits at itemCount - 1. With 5 items, position 4 also gets a bottom
                // gap. With no adapter the right side is null and no position matches.
                if (parent.getChildLayoutPosition(view) == parent.adapter?.itemCount?.minus(1)) {
                    outRect.bottom = spacing
                }
            }
            Orientation.HORIZONTAL -> {
                // Horizontal lists use left and right the same way, so n items get n + 1 gaps.
                outRect.left = spacing

                if (parent.getChildLayoutPosition(view) == parent.adapter?.itemCount?.minus(1)) {
                    outRect.right = spacing
                }
            }
        }
    }

}
