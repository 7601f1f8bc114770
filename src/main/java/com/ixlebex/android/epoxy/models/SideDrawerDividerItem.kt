/*
 * Supplies the side drawer divider layout to Epoxy and binds no data.
 */
package com.ixlebex.android.epoxy.models

import com.airbnb.epoxy.EpoxyModel
import com.ixlebex.android.genericviews.R

abstract class SideDrawerDividerItem: EpoxyModel<Any>() {
    override fun getDefaultLayout() = R.layout.side_drawer_divider_item
}
