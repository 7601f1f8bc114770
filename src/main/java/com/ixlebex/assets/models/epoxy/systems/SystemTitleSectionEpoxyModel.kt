/*
 * Epoxy model that only inflates the systems section title layout; it has no attributes and binds
 * no data.
 */
package com.ixlebex.assets.models.epoxy.systems

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.ixlebex.assets.R

@EpoxyModelClass
abstract class SystemTitleSectionEpoxyModel : EpoxyModel<View>() {

    override fun getDefaultLayout(): Int = R.layout.item_asset_details_systems_section_title
}
