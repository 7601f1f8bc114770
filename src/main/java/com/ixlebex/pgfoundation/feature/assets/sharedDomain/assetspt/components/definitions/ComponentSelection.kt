/*
 * Models the outcomes of a component pick as a closed set, so a when over it can cover every case
 * without an else.
 */
package com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryExtendedModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetSheetViewModel

sealed class ComponentSelection {
    /**
     * Carries a parent category rather than a final pick.
     */
    data class ShowSubcategories(
        val parentCategory: GGAssetCategoryExtendedModel
    ) : ComponentSelection()

    data class AssetSelected(
        val asset: GGAssetSheetViewModel
    ) : ComponentSelection()

    data class CategorySelected(
        val category: GGAssetCategoryExtendedModel
    ) : ComponentSelection()
}
