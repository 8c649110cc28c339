package com.garlemex.deezer360.ui.layout

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Always vertical and not reversed; supportsPredictiveItemAnimations() always answers false.
 */
class NotAnimatedLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
