package com.ixlebex.assets.scanner.adapters

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.Typed2EpoxyController
import com.ixlebex.android.components.assets.epoxy.ReferencedAssetEpoxyModel_
import com.ixlebex.android.domain.assets.models.UIAssetListModel

/**
 * Epoxy controller for displaying scanned assets.
 *
 * [AssetsScannedListsController] takes a list of [UIAssetListModel] and renders them.
 * When the list is empty, the Boolean flag [multiSelect] is handed to [emptyState] to build the empty state model.
 *
 * Constructor Arguments:
 *  - [emptyState]: a lambda that receives the multi-select flag and returns the model shown when there are no assets
 *  - [handleAssetRemoval]: a nullable lambda used as the remove click listener of each asset row
 *  - [assetListItemClick]: a lambda that receives the [UIAssetListModel] clicked by the user
 */
internal class AssetsScannedListsController(
    private val emptyState: (Boolean) -> EpoxyModelWithHolder<*>,
    var handleAssetRemoval: ((UIAssetListModel) -> Unit)?,
    private val assetListItemClick: ((UIAssetListModel) -> Unit)
) : Typed2EpoxyController<List<UIAssetListModel>, Boolean>() {
    /**
     * Builds either the single empty-state model or one row per asset, never both.
     */
    override fun buildModels(assets: List<UIAssetListModel>, multiSelect: Boolean) {
        if (assets.isEmpty()) {
            // The empty-state lambda receives the multi-select flag so it can pick a different
            // empty model for each mode.
            emptyState(multiSelect).addTo(this)
        } else {
            for (asset in assets) {
                // The asset uid is the Epoxy id, so uids must be unique within the list for rows
                // to diff and update correctly.
                ReferencedAssetEpoxyModel_()
                    .id(asset.uid.uidString)
                    .asset(asset)
                    .clickListener(assetListItemClick)
                    .removeClickListener(handleAssetRemoval)
                    .addTo(this)
            }
        }
    }
}
