/*
 * Small extension helpers: one hides the soft keyboard for a view's window, and the others store
 * and read a track list for LegoAdapter.
 */
package app.lego

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.garlemex.uikit.lego.LegoAdapter
import app.jukebox.track.ExtendedTrackData

fun View.hideKeyboard(): Boolean {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    return imm.hideSoftInputFromWindow(windowToken, 0)
}

// One list shared by every adapter, not stored per adapter.
var tracks = emptyList<ExtendedTrackData>()

/**
 * Because tracks is top-level, a list set through one adapter is what getData returns on every
 * other adapter.
 */
fun LegoAdapter.setData(newTracks: List<ExtendedTrackData>) {
    tracks = newTracks
}

fun LegoAdapter.getData(): List<ExtendedTrackData> {
    return tracks
}
