/*
 * Links one asset category to one status step set by string ids; version and the active flag may
 * be null.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

import com.ixlebex.pgfoundation.AssetCategoryStatusStepSetUid

data class GGAssetCategoryStatusStepSetModel(
    val uid: AssetCategoryStatusStepSetUid,
    val version: Long?,
    val isActive: Boolean?,
    val categoryId: String,
    val statusStepSetId: String,
)
