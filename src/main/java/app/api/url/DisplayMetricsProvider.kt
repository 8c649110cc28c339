/*
 * Reads the default display's metrics once per instance, on first access and without
 * synchronization. Every access returns the same mutable DisplayMetrics object.
 */
package app.api.url

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

class DisplayMetricsProvider(val context: Context) {
    val displayMetrics by lazy(LazyThreadSafetyMode.NONE) { readDisplayMetrics() }

    private fun readDisplayMetrics(): DisplayMetrics {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        // From API 17, getRealMetrics includes system bars. Earlier versions use getMetrics, which
        // can report a smaller area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(displayMetrics)
        } else {
            display.getMetrics(displayMetrics)
        }
        return displayMetrics
    }
}
