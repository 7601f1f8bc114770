/*
 * Exposes AssetRepositoryImpl.markupMapper as a function from placement uid, sheet uid, linked
 * component id and optional name to an AssetMarkupModel.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetMarkupModel

internal class AssetMarkupMapper(
    private val repository: AssetRepositoryImpl,
) : (PlacementUid, SheetUid, String, String?) -> AssetMarkupModel {
    /**
     * Forwards all four arguments unchanged and in order. A null markupName is passed through as
     * is.
     */
    override fun invoke(
        placementUid: PlacementUid,
        sheetUid: SheetUid,
        markupLinkedComponentUid: String,
        markupName: String?
    ): AssetMarkupModel = repository.markupMapper(
        placementUid,
        sheetUid,
        markupLinkedComponentUid,
        markupName
    )
}
