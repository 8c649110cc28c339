/*
 * Builds one TextView that holds a run of text indicators for a fast scroller. It styles the view
 * from the scroller's text appearance, color and padding, stacks the indicators one per line and
 * stores the list as the view's tag.
 */
package app.indicator

import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.garlemex.deezer360.R
import com.reddit.indicatorfastscroll.FastScrollerView

class TextIndicatorFactory(private val fastScrollerView: FastScrollerView) : (List<FastScrollIndicator.Text>) -> TextView {
    override fun invoke(textIndicators: List<FastScrollIndicator.Text>): TextView {
        return (LayoutInflater
            .from(fastScrollerView.context)
            .inflate(R.layout.fast_scroller_indicator_text, fastScrollerView, false) as TextView)
            .apply {
                // The appearance is applied first, so the explicit scroller color set below
                // overrides the color it brings.
                TextViewCompat.setTextAppearance(this, fastScrollerView.textAppearanceRes)

                val color = fastScrollerView.textColor
                if (color != null) {
                    setTextColor(color)
                }

                // textPadding is used twice: truncated to whole pixels as top and bottom padding,
                // and as extra line spacing between the stacked entries. Left and right padding
                // keep the layout's values.
                val verticalPadding = fastScrollerView.textPadding.toInt()
                setPadding(paddingLeft, verticalPadding, paddingRight, verticalPadding)

                setLineSpacing(fastScrollerView.textPadding, lineSpacingMultiplier)

                // For [A, B, C] the text is "A\nB\nC". A newline goes only before entries after
                // the first, so there is no trailing blank line, and an empty list gives an empty
                // string.
                text = buildString {
                    textIndicators.forEachIndexed { index, indicator ->
                        if (index > 0) {
                            append("\n")
                        }
                        append(indicator.text)
                    }
                }

                tag = textIndicators
            }
    }
}
