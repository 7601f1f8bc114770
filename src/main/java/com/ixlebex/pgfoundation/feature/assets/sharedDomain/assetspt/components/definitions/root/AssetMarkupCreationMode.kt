package com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryExtendedModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetSheetViewModel
import kotlinx.serialization.Serializable

/**
 * Distinguishes between two markup creation modes:
 * - AssetCategoryMode: based on an asset category
 * - AssetMode: based on a specific asset
 */
@Serializable
sealed class AssetMarkupCreationMode {
    /**
     * Markup creation for an asset category.
     */
    @Serializable
    data class AssetCategoryMode(
        val category: GGAssetCategoryExtendedModel?
    ) : AssetMarkupCreationMode()

    /**
     * Markup creation for a specific asset.
     */
    @Serializable
    data class AssetMode(
        val asset: GGAssetSheetViewModel?
    ) : AssetMarkupCreationMode()
}
