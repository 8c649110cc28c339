package app.brick.cards

import androidx.databinding.ViewDataBinding
import app.databinding.base.BindingItem
import com.garlemex.deezer360.R

/**
 * bind hands the brick itself to the layout; its binding reads position, selected and listener.
 */
class SonyFilterBrick(val id: String,
                      @JvmField val position: Int,
                      @JvmField val selected: Boolean,
                      @JvmField val listener: SonyFilterListener?) : BindingItem<ViewDataBinding, SonyFilterBrick>() {

    override fun getTitle(): String? = id

    override fun bind(binding: ViewDataBinding) {
        binding.setVariable(28, this)
    }

    override fun getLayoutId(): Int =
            R.layout.brick_sony_filter


    interface SonyFilterListener {

    }

}
