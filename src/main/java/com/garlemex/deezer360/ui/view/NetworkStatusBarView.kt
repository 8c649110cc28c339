/*
 * A status bar that tints its message icons green or red and swaps the message text according to
 * the connected flag. Assigning connected and any network state change both rerun updateStatus. A
 * state change does not alter connected itself, so it only repaints the current value. The
 * snackbar content callbacks animate the bar's own alpha with the delay and duration the snackbar
 * supplies.
 */
package com.garlemex.deezer360.ui.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.garlemex.deezer360.R
import com.google.android.material.snackbar.ContentViewCallback
import com.sdk.android.network.state.NetworkStateListener

class NetworkStatusBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(
    context,
    attrs,
    defStyleAttr
), NetworkStateListener, ContentViewCallback {

    var connected: Boolean = false
    set(value) {
        field = value
        updateStatus()
    }

    init {
        // The layout is inflated into this view itself; updateStatus is not run here, so the text
        // and tint are set only once connected is assigned or a state change arrives.
        inflate(context, R.layout.view_network_status_bar, this)

    }

    override fun onNetworkTypeChanged(previousNetType: Int, newNetType: Int) {
        // nothing to do
    }

    override fun onNetworkStateChanged(previousNetType: Int, newNetType: Int) {
        updateStatus()
    }

    private fun updateStatus() {
        val color = if (connected) {
            ResourcesCompat.getColor(
                resources,
                R.color.green_color,
                null
            )
        } else {
            ResourcesCompat.getColor(
                resources,
                R.color.red_color,
                null
            )
        }
        // SRC_IN keeps each icon's shape and replaces its colour; empty slots among the four
        // compound drawables are skipped by the null-safe call.
        for (drawable in findViewById<AppCompatTextView>(R.id.statusMessage).compoundDrawables) {
            drawable?.colorFilter = PorterDuffColorFilter(
                color, PorterDuff.Mode.SRC_IN
            )
        }
        if (connected) {
            findViewById<AppCompatTextView>(R.id.statusMessage).text =
                context.getString(R.string.dz_legacy_action_return_connected)
        } else {
            findViewById<AppCompatTextView>(R.id.statusMessage).text =
                context.getString(R.string.s360_errormessage_title_lostconnection_sony360)
        }
    }

    /**
     * As the snackbar's content view callback, the bar fades in and out with the snackbar.
     */
    override fun animateContentIn(delay: Int, duration: Int) {
        // Starting from 0 makes the fade visible even if the view was left opaque.
        alpha = 0f
        animate().alpha(1f).setDuration(duration.toLong()).setStartDelay(delay.toLong()).start()
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        // Forced to 1 so the fade-out always starts from full opacity.
        alpha = 1f
        animate().alpha(0f).setDuration(duration.toLong()).setStartDelay(delay.toLong()).start()
    }
}
