/*
 * Immutable starting values for bulk asset editing; every field has a default, so callers pass
 * only the values they know.
 */
package com.ixlebex.assets.bulk.mobius

import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.CustomAttributeValueWrapper
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.pgfoundation.models.location.GGLocationModel

data class InitialAssetsState(
    val description: String? = "",
    val category: GGAssetCategoryModel? = null,
    val status: GGAssetStatusModel? = null,
    val statuses: Map<AssetUid, AssetStatusUid>? = null,
    val location: GGLocationModel? = null,
    val documentReferences: List<String> = emptyList(),
    val issueReferences: List<String> = emptyList(),
    val sheetReferences: List<String> = emptyList(),
    val customAttributes: Map<String, CustomAttributeValueWrapper>? = null,
    val distinctCategoriesCount: Int = 1
)
