/*
 * Draws a play button that fades in and out and can paint a translucent white rounded rectangle
 * over itself. The rectangle's path is rebuilt on each size change and painted in draw whenever
 * revealAlpha is above zero; currentRevealAlpha is the setter that also invalidates. The init
 * block prepares a 300 ms ObjectAnimator on that property running 0 to 0.9 and back to 0. show and
 * hide fade the view's alpha over 200 ms and flip the state field between STATE_HIDDEN and
 * STATE_SHOWN, and setPlayState lets other code overwrite that state.
 */
package com.garlemex.deezer360.ui.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.view.ViewUtils
import app.ui.dialog.PlayButtonHideListener
import app.ui.dialog.PlayButtonShowListener
import app.ui.dialog.RevealAlphaProperty
import app.ui.dialog.RevealResetListener
import com.garlemex.deezer360.R

class ContentPagePlayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): AppCompatButton(context, attrs, defStyleAttr) {

    var drawable: Drawable? = null
        private set
    private val path = Path()
    private val paint = Paint()
    private var state = STATE_INITIAL
    private var animator: Animator? = null
    private var revealAlpha = 0.0f

    init {
        setPlayDrawable(R.drawable.ic_mini_control_play)
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        animator = ObjectAnimator.ofFloat(this, FADE_REVEAL, 0f, 0.9f, 0f).apply {
            duration = 300
            interpolator = FastOutSlowInInterpolator()
            addListener(RevealResetListener(this@ContentPagePlayButton))
        }
    }

    private fun setPlayDrawable(playResId: Int) {
        drawable = ContextCompat.getDrawable(context, playResId)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        } else {
            @Suppress("DEPRECATION")
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
    }

    fun show() {
        // Worked cases: a visible button in STATE_SHOWN passes and state becomes STATE_HIDDEN, so
        // a second show while still visible returns. A visible button in STATE_INITIAL returns. A
        // button that is not visible returns only when state is already STATE_HIDDEN.
        if (if (visibility != View.VISIBLE) state == STATE_HIDDEN else state != STATE_SHOWN) {
            return
        }
        state = STATE_HIDDEN
        // Cancelling first stops any fade still running, so a hide fade and this one do not run
        // against each other.
        animate()
            .cancel()
        animate()
            .alpha(1.0f)
            .setDuration(200L)
            .setListener(PlayButtonShowListener(this))
            .start()
    }

    override fun draw(canvas: Canvas)
    {
        super.draw(canvas)

        if (revealAlpha > 0f) {
            // A revealAlpha of 0.9 gives round(229.5) = 230 out of 255.
            paint.alpha = Math.round(255.0f * revealAlpha)
            canvas.drawPath(path, paint)
        }
    }

    val swipeRefreshOffset: Int
    get() = context.resources.getDimensionPixelSize(R.dimen.content_page_playbutton_height) / 2

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val radius = context.resources.getDimensionPixelSize(R.dimen.landing_page_rectangle_button_radius)
        ViewUtils.setRoundedRect(path, w, h, radius)
    }

    fun setImageLevel(level: Int) {
        // Throws if no drawable was loaded; the level selects among the states of a level-aware
        // drawable.
        drawable!!.level = level
    }

    fun hide() {
        // Mirror of show: while visible it returns when state is STATE_SHOWN, so calls alternate
        // with show; while not visible it runs only when state is STATE_HIDDEN.
        if (if (visibility == View.VISIBLE) state == STATE_SHOWN else state != STATE_HIDDEN) {
            return
        }
        state = STATE_SHOWN
        animate()
            .cancel()
        animate()
            .alpha(0.0f)
            .setDuration(200)
            .setListener(PlayButtonHideListener(this))
            .start()
    }

    fun getView(): View {
        return this
    }

    var currentRevealAlpha: Float
        get() = revealAlpha
        set(alpha) {
            revealAlpha = alpha
            // invalidate makes draw run again with the new value, which is how an animation on
            // this property becomes visible.
            invalidate()
        }

    companion object {
        const val STATE_INITIAL = 0
        const val STATE_SHOWN = 1
        const val STATE_HIDDEN = 2

        private val FADE_REVEAL = RevealAlphaProperty(Float::class.java, "fade_reveal")

        @JvmStatic
        fun setPlayState(playButton: ContentPagePlayButton, newState: Int) {
            playButton.state = newState
        }
    }
}
