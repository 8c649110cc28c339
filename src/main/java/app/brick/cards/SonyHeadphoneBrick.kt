/*
 * Binds a headphone settings row. bind publishes the brick to the layout, chooses the icon level
 * from whether a title is present, and sets the optimization switch from the stored
 * OptimizationRecord. Both title and optimizationSettings are var, so a caller can change them and
 * bind again to refresh the row.
 */
package app.brick.cards

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.ViewDataBinding
import app.talledex.store.OptimizationRecord
import app.talledex.store.OptimizationStatus
import app.databinding.base.BindingItem
import com.garlemex.deezer360.R

class SonyHeadphoneBrick(
        @JvmField val id: String,
        var optimizationSettings: OptimizationRecord?,
        @JvmField var title: String?,
        @JvmField val listener: SonyHeadphoneBrick.SonyHeadphoneListener?
) : BindingItem<ViewDataBinding, SonyHeadphoneBrick>() {

    override fun getLayoutId(): Int = R.layout.brick_sony_head_phone

    override fun getTitle(): String {
        return id
    }

    /**
     * A null title and an empty string both count as no title; whitespace-only text counts as a
     * title.
     */
    fun hasTitle(): Boolean {
        return !(title == null || title!!.isEmpty())
    }

    override fun bind(binding: ViewDataBinding) {
        // 8 is the data binding variable id of this brick
        binding.setVariable(8, this)
        // Icon level 1 marks a titled row and level 0 an untitled one, which only changes the
        // picture if the drawable reacts to levels.
        if (hasTitle()) {
            (binding.root.findViewById<AppCompatImageView>(R.id.iconView)).setImageLevel(1)
        } else {
            (binding.root.findViewById<AppCompatImageView>(R.id.iconView)).setImageLevel(0)
        }

        val checkboxView: SwitchCompat = binding.root.findViewById(R.id.optimizationCheckBox)
        // The switch is on only when a record exists and both status and previousStatus are
        // OPTIMIZATION_ENABLED. A null record, or either field in any other state, leaves it off.
        checkboxView.isChecked = (optimizationSettings != null &&
                optimizationSettings!!.status == OptimizationStatus.OPTIMIZATION_ENABLED &&
                optimizationSettings!!.previousStatus == OptimizationStatus.OPTIMIZATION_ENABLED)
    }


    /**
     * Reports the model as a String together with the new enabled state.
     */
    interface SonyHeadphoneListener : BrickActionListener {
        fun onOptimizationChanged(model: String, enabled: Boolean)
    }
}
