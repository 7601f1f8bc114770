package com.ixlebex.pgfoundation.feature.assets.project.assetStatusStepSet

import com.ixlebex.pgfoundation.AssetStatusStepSetUid

/**
 * One status set row; isDefault is never null, unlike name, description, isActive and
 * statusesJson.
 */
data class StatusSetByCategoryOrDefault(
  val uid: AssetStatusStepSetUid,
  val name: String?,
  val description: String?,
  val isActive: Boolean?,
  val isDefault: Boolean,
  val inheritedFromCategoryId: String?,
  val statusesJson: String?,
  val sortOrder: Long
)
