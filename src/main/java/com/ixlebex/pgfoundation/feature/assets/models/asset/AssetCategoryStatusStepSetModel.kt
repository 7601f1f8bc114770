/*
 * Links an asset category to a status step set through their String ids.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset

import com.ixlebex.pgfoundation.AssetCategoryStatusStepSetUid

data class AssetCategoryStatusStepSetModel(
    val uid: AssetCategoryStatusStepSetUid,
    val version: Long?,
    val isActive: Boolean?,
    val categoryId: String,
    val statusStepSetId: String
)
