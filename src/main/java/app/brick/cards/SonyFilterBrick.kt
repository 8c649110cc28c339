package app.brick.cards

import androidx.databinding.ViewDataBinding
import app.databinding.base.BindingItem
import com.garlemex.deezer360.R

/**
 * position and selected are private, so bind exposes only the brick itself to the layout.
 */
class SonyFilterBrick(override val id: String,
                      private val position: Int,
                      private val selected: Boolean,
                      private val listener: SonyFilterListener?) : BindingItem<ViewDataBinding, SonyFilterBrick>() {

    override val title: String?
        get() = id

    override fun bind(binding: ViewDataBinding) {
        binding.setVariable(28, this)
    }

    override fun getLayoutId(): Int =
            R.layout.brick_sony_filter


    interface SonyFilterListener {

    }

}
