/*
 * A button-like row that holds a label and a ContentLoadingProgressBar, configured from XML
 * attributes when constructed. The label text, label colour and spinner tint are applied only in
 * init, so assigning textColor or progressColor later leaves the views unchanged. showProgress and
 * hideProgress delegate to the bar, whose show and hide may delay the change to avoid brief
 * flashes. setText replaces the label at runtime.
 */
package com.garlemex.deezer360.ui.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ContentLoadingProgressBar
import com.garlemex.deezer360.R

class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context,
    attrs,
    defStyleAttr
) {

    private var text = ""
    var textColor = ResourcesCompat.getColor(
        resources,
        R.color.text_color,
        null
    )
    var progressColor = ResourcesCompat.getColor(
        resources,
        R.color.text_color,
        null
    )

    init {
        inflate(context, R.layout.progress_button, this)
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.ProgressButton, 0, 0
        ).apply {
            try {
                // The indices point into R.styleable.ProgressButton: 1 is read as the text, 2 as
                // the text colour and 0 as the progress colour. A missing attribute keeps an empty
                // string or the text_color default.
                text = getString(1) ?: ""
                textColor = getColor(2, textColor)
                progressColor = getColor(
                    0,
                    progressColor
                )
            } finally {
                // recycle runs in finally so the TypedArray is released even if reading an
                // attribute throws.
                recycle()
            }
        }

        findViewById<AppCompatTextView>(R.id.buttonText).apply {
            text = this@ProgressButton.text
            setTextColor(this@ProgressButton.textColor)
        }
        findViewById<ContentLoadingProgressBar>(R.id.progressBar).apply {
            indeterminateDrawable.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN)
        }
    }

    fun showProgress() {
        findViewById<ContentLoadingProgressBar>(R.id.progressBar).show()
    }

    fun hideProgress() {
        findViewById<ContentLoadingProgressBar>(R.id.progressBar).hide()
    }

    fun setText(newText: String) {
        findViewById<AppCompatTextView>(R.id.buttonText).apply {
            text = newText
        }
        invalidate()
        // requestLayout is needed because a longer or shorter label can change the button's
        // measured width.
        requestLayout()
    }
}
