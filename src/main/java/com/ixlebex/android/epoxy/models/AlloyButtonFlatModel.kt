/*
 * Epoxy model that shows a flat Alloy button, putting text on it and calling listener on each
 * click.
 */
package com.ixlebex.android.epoxy.models

import com.airbnb.epoxy.EpoxyModel
import com.ixlebex.alloy.widget.AlloyButtonFlat
import com.ixlebex.android.genericviews.R

abstract class AlloyButtonFlatModel(
        var listener: () -> Unit,
        var text: String
) : EpoxyModel<Any>() {

    override fun getDefaultLayout(): Int = R.layout.view_alloy_button_flat

    override fun bind(view: Any) {
        // Casts the view to AlloyButtonFlat, so the layout's root view must be that widget or
        // binding throws ClassCastException.
        bind(view as AlloyButtonFlat)
    }

    open fun bind(view: AlloyButtonFlat) {
        super.bind(view)

        view.setOnClickListener { listener() }

        view.text = text
    }
}
