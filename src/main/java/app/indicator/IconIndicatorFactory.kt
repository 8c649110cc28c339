/*
 * Builds the ImageView for one icon indicator of a fast scroller. It inflates the icon layout
 * against the scroller without attaching it, applies the scroller's icon tint when one is set, and
 * tags the view with its indicator.
 */
package app.indicator

import android.view.LayoutInflater
import android.widget.ImageView
import com.garlemex.deezer360.R
import com.reddit.indicatorfastscroll.FastScrollerView

class IconIndicatorFactory(private val fastScrollerView: FastScrollerView) : (FastScrollIndicator.Icon) -> ImageView {
    override fun invoke(iconIndicator: FastScrollIndicator.Icon): ImageView {
        return (LayoutInflater
            .from(fastScrollerView.context)
            .inflate(R.layout.fast_scroller_indicator_icon, fastScrollerView, false) as ImageView)
            .apply {
                val tintList = fastScrollerView.iconColor
                // With no tint from the scroller, the tint from the layout stays.
                if (tintList != null) {
                    imageTintList = tintList
                }
                setImageResource(iconIndicator.iconRes)
                tag = iconIndicator
            }
    }
}
