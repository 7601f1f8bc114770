/*
 * Turns a list of assets into Epoxy rows, one ReferencedAssetEpoxyModel_ per asset, keyed by its
 * uid string and wired to the shared click callback and the optional remove callback.
 */
package com.ixlebex.android.components.assets.adapters

import com.airbnb.epoxy.TypedEpoxyController
import com.ixlebex.android.components.assets.epoxy.ReferencedAssetEpoxyModel_
import com.ixlebex.android.domain.assets.models.UIAssetListModel

class ReferencedAssetsAdapter(
    private val removeClickListener:
        ((UIAssetListModel) -> Unit)? = null,
    private val clickListener:
        (UIAssetListModel) -> Unit,
) : TypedEpoxyController<List<UIAssetListModel>>() {

    override fun buildModels(assetsReferenced: List<UIAssetListModel>?) {
        // A null list adds no models, so the controller shows an empty list.
        assetsReferenced?.forEach {
            ReferencedAssetEpoxyModel_()
                .id(it.uid.uidString)
                .asset(it)
                .clickListener(clickListener)
                .removeClickListener(removeClickListener)
                .addTo(this)
        }
    }
}
