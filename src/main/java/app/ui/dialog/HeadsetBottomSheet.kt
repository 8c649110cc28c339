/*
 * Shows headset device names in a bottom sheet and reports a chosen value through
 * ValueChangedListener. newInstance stores the names in the fragment arguments, and onCreate reads
 * them back into deviceNames. onViewCreated attaches a vertical RecyclerView to the shared
 * LegoAdapter, and onStart maps the names to items and submits them. The sheet passes itself as
 * callbacks to the mapper, so row actions return through onAction.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.ViewIds
import app.player.legos.HeadsetNameLegoMapper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garlemex.deezer360.R
import com.garlemex.uikit.lego.LegoAdapter

class HeadsetBottomSheet : BottomSheetDialogFragment(), HeadsetNameLegoMapper.HeadsetNameCallbacks {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var deviceNames: List<String>

    /**
     * Optional; while it is null, selections are dropped.
     */
    var valueChangedListener: ValueChangedListener? = null
    val adapter: LegoAdapter = LegoAdapter(this)

    val deviceItemMapper: HeadsetNameLegoMapper = HeadsetNameLegoMapper(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty list when the arguments are missing or lack the key, so onStart
        // always has a list to map.
        deviceNames = if (arguments?.containsKey(deviceNamesKey) == true) {
            arguments!!.getStringArrayList(deviceNamesKey) ?: emptyList()
        } else {
            emptyList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_sony_headset_bottom_sheet, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the items are rebuilt and resubmitted each time the sheet
        // becomes visible again.
        adapter.submitData(deviceItemMapper.transform(deviceNames))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val linearLayoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        val recyclerView = view.findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.run {
            layoutManager = linearLayoutManager
            itemAnimator = DefaultItemAnimator()
            // The this@ qualifier picks the fragment's adapter field; inside run, a bare adapter
            // would name the RecyclerView's own property.
            adapter = this@HeadsetBottomSheet.adapter
        }
    }

    override fun onAction(id: String, value: Any?) {
        // Non-String values are ignored, so an id "x" with value 5 never reaches the listener.
        if (value is String) {
            valueChangedListener?.onValueChanged(id, value)
        }
    }

    interface ValueChangedListener {
        fun onValueChanged(tag: String, value: String)
    }

    companion object {
        const val deviceNamesKey = "deviceNames"

        @JvmStatic
        fun newInstance(deviceName: List<String>): HeadsetBottomSheet {
            return HeadsetBottomSheet().apply {
                val arguments = Bundle()
                // The names are copied into an ArrayList because putStringArrayList takes that
                // type.
                val deviceNamesArrayList = arrayListOf<String>()
                deviceNamesArrayList.addAll(deviceName)
                arguments.putStringArrayList(deviceNamesKey, deviceNamesArrayList)
                this.arguments = arguments
            }
        }
    }
}
