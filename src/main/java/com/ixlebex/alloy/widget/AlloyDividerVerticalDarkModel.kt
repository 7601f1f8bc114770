/*
 * An Epoxy model with no bound data that inflates the dark vertical divider layout. Epoxy
 * generates its concrete subclass.
 */
package com.ixlebex.alloy.widget

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.ixlebex.android.alloy.R

@EpoxyModelClass
abstract class AlloyDividerVerticalDarkModel : EpoxyModel<Any>() {
    override fun getDefaultLayout(): Int {
        return R.layout.model_alloy_divider_vertical_dark
    }
}
