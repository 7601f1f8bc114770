/*
 * Turns one SelectWithLocationsByUids query row into a GGAssetMarkupLinkModel by handing the whole
 * row to the repository's ggAssetMarkupLinkMapper, so the conversion rules live there.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetMarkupLinkModel
import com.ixlebex.pgfoundation.feature.assets.project.SelectWithLocationsByUids

private class GgAssetMarkupLinksMapper(
    private val repository: AssetRepositoryImpl
) : (SelectWithLocationsByUids) -> GGAssetMarkupLinkModel {
    override fun invoke(selection: SelectWithLocationsByUids) =
        repository.ggAssetMarkupLinkMapper(selection)
}
