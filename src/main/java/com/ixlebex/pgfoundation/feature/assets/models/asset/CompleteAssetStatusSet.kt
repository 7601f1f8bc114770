/*
 * Describes a set of asset status steps, recording whether it is active, is the default or is
 * inherited from a category.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset

import com.ixlebex.pgfoundation.AssetStatusStepSetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel

/**
 * Only uid and isDefault are required; the other fields, including the status list, default to
 * null.
 */
data class CompleteAssetStatusSet(
    val uid: AssetStatusStepSetUid,
    val name: String? = null,
    val description: String? = null,
    val isActive: Boolean? = null,
    val isDefault: Boolean,
    val inheritedFromCategoryId: String? = null,
    val statuses: List<GGAssetStatusModel>? = null
)
