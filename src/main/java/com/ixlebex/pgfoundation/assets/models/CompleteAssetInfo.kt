/*
 * Bundles an asset's detail, its status step set and its custom attributes with optional viewable,
 * markup and linked-system data into one immutable value.
 */
package com.ixlebex.pgfoundation.assets.models

import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetMarkupModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetViewableModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.CompleteAssetStatusSet
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetSystemModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetDetailModel

/**
 * Only the first three fields are required; isStatusInvalid defaults to false and the viewable
 * model to null, while markups and linked systems default to empty lists.
 */
data class CompleteAssetInfo(
    val assetDetail: GGAssetDetailModel,
    val statusStepSet: CompleteAssetStatusSet,
    val customAttributes: List<GGAssetCustomAttributeModel>,
    val isStatusInvalid: Boolean = false,
    val assetViewableModel: AssetViewableModel? = null,
    val assetMarkupModels: List<AssetMarkupModel> = listOf(),
    val linkedSystems: List<AssetSystemModel> = listOf()
)
