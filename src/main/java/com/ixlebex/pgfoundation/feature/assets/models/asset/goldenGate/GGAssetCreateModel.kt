/*
 * Immutable holder of the values for a new asset, with no logic beyond data-class equality,
 * hashing and copy.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only uid, name and createdAt are required; customAttributesJSONString is never parsed or
 * validated here.
 */
data class GGAssetCreateModel(
    val uid: AssetUid,
    val name: String,
    val description: String?,
    val categoryUid: AssetCategoryUid?,
    val statusUid: AssetStatusUid?,
    val locationUid: GGLocationUid?,
    val barcode: String?,
    val customAttributesJSONString: String?,
    val createdAt: AbsoluteDateTime,
)
