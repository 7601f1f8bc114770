/*
 * Base popup that shows an Epoxy controller's models in an inflated RecyclerView sized by
 * setRfiViewWithWidth. The init block links the controller to the list and applies the width once
 * straight away and again after every model build. Subclasses only supply the controller and the
 * width.
 */
package com.ixlebex.android.ggrfi.util.popups

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.ixlebex.android.extensions.setRfiViewWithWidth
import com.ixlebex.android.ggrfi.R

abstract class RfiFilterPopup(
    internal val context: Context,
    controller: EpoxyController,
    private val passedWidth: Int
) : PopupWindow() {

    init {
        contentView =
            LayoutInflater.from(context).inflate(R.layout.layout_recyclerview_white, null)
        contentView.findViewById<EpoxyRecyclerView>(R.id.recyclerView).setController(controller)
        // Re-measure the popup whenever the controller rebuilds its models.
        controller.addModelBuildListener {
            setRfiViewWithWidth(passedWidth)
        }
        // This first call covers the content before any build has fired the listener.
        setRfiViewWithWidth(passedWidth)
    }
}
