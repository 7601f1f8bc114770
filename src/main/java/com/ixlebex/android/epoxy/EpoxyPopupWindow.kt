package com.ixlebex.android.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.ixlebex.android.extensions.measureAndRelayout
import com.ixlebex.android.extensions.setupDefaultWindow
import com.ixlebex.android.genericviews.R

/**
 * A [PopupWindow] with an epoxy recycler view that expands and contracts to fit its content.
 * Anchor with [PopupWindow.showAsDropDown] or [PopupWindow.showAtLocation].
 */
class EpoxyPopupWindow(context: Context, controller: EpoxyController) : PopupWindow(context) {

    private val list: EpoxyRecyclerView

    init {
        // There is no parent to inflate into, so the root's own layout_ attributes are not
        // applied.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_recyclerview, null)
        list = contentView.findViewById(R.id.recyclerView)
        list.setController(controller)
        // Re-measures after every model build so the window grows or shrinks to fit the new
        // content.
        controller.addModelBuildListener { measureAndRelayout() }

        setupDefaultWindow()
    }
}
