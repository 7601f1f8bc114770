/*
 * Converts one Gg_complete_asset_detail result into a GGAssetDetailModel by passing it whole to
 * the repository's ggAssetDetailMapper.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetDetailModel
import com.ixlebex.pgfoundation.feature.assets.project.Gg_complete_asset_detail

private class GgForUidMapper(
    private val repository: AssetRepositoryImpl
) : (Gg_complete_asset_detail) -> GGAssetDetailModel {
    override fun invoke(result: Gg_complete_asset_detail) =
        repository.ggAssetDetailMapper(result)
}
