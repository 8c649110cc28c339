/*
 * Shows a NetworkStatusBarView as a custom bottom bar built on Material's BaseTransientBottomBar.
 * make climbs from a given view to find a parent, inflates the status layout into it, and sets the
 * initial connected state and duration. The same view serves as both the content and the
 * content-view callback for the base class, and statusBar keeps a typed reference to it.
 * onNetworkRestored acts only on a bar already on screen, marking it connected and showing it
 * again.
 */
package app.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.garlemex.deezer360.R
import com.garlemex.deezer360.ui.view.NetworkStatusBarView
import com.google.android.material.snackbar.BaseTransientBottomBar

class NetworkStatusSnackbar(
    parent: ViewGroup,
    content: NetworkStatusBarView
) : BaseTransientBottomBar<NetworkStatusSnackbar>(parent, content, content) {

    val statusBar: NetworkStatusBarView = content

    init {
        // Customize the BaseTransientBottomBar#view: white background, no padding
        view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.white))
        view.setPadding(0, 0, 0, 0)
    }

    fun onNetworkRestored() {
        // Returns early when the bar is not shown, so a restore event never pops up a bar that is
        // hidden.
        if (!isShown()) {
            return
        }
        statusBar.connected = true
        // A value of -1 matches BaseTransientBottomBar.LENGTH_SHORT, so the connected state stays
        // visible only briefly.
        setDuration(-1)
        show()
    }

    companion object {

        @JvmStatic
        fun make(view: View, connected: Boolean, duration: Int): NetworkStatusSnackbar {
            // First we find a suitable parent for our custom view: a CoordinatorLayout,
            // else the activity's content FrameLayout, else the topmost FrameLayout found
            var current: View? = view
            var parent: ViewGroup? = null
            // Stops at the first CoordinatorLayout or at the content FrameLayout. Any other
            // FrameLayout is recorded but the climb continues, so the outermost one seen wins when
            // neither match is found.
            do {
                if (current is CoordinatorLayout) {
                    parent = current
                    break
                }
                if (current is FrameLayout) {
                    if (current.id == android.R.id.content) {
                        parent = current
                        break
                    }
                    parent = current
                }
                val viewParent = current?.parent
                // The climb ends when a parent is not a View, as at the window root.
                current = if (viewParent is View) viewParent else null
            } while (current != null)

            // Thrown when the climb met neither a CoordinatorLayout nor any FrameLayout.
            val suitableParent = parent ?: throw IllegalArgumentException(
                "No suitable parent found from the given view. " +
                        "Please provide a valid view."
            )

            // Inflate our custom view
            val statusBar = LayoutInflater.from(view.context).inflate(
                R.layout.layout_network_status_snack_bar,
                suitableParent,
                false
            ) as NetworkStatusBarView

            // We create and return our Snackbar
            return NetworkStatusSnackbar(suitableParent, statusBar).apply {
                // this.statusBar names the property rather than the local of the same name; both
                // refer to the same inflated view.
                this.statusBar.connected = connected
                // The caller's duration is passed straight to the base class.
                setDuration(duration)
            }
        }
    }
}
