/*
 * Epoxy model showing the item_asset_loading_more layout; its holder binds no views and the model
 * sets no data.
 */
package com.ixlebex.assets.models.epoxy

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.assets.R

abstract class AssetLoadingMoreEpoxyModel: EpoxyModelWithHolder<AssetLoadingMoreEpoxyModel.Loadingholder>() {
    override fun getDefaultLayout() = R.layout.item_asset_loading_more

    class Loadingholder : KotlinEpoxyHolder()
}
