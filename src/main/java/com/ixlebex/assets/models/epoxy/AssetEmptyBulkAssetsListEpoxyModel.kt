/*
 * Epoxy model showing the assets_bulk_empty_item layout; its holder binds no views and the model
 * sets no data.
 */
package com.ixlebex.assets.models.epoxy

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.assets.R

abstract class AssetEmptyBulkAssetsListEpoxyModel : EpoxyModelWithHolder<AssetEmptyBulkAssetsListEpoxyModel.AssetEmptyBulk>() {

    override fun getDefaultLayout() = R.layout.assets_bulk_empty_item

    class AssetEmptyBulk : KotlinEpoxyHolder()
}
