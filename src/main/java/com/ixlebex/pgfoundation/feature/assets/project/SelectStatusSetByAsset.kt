/*
 * Carries one status-step set row as an immutable value with eight properties.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusStepSetUid

/**
 * Equality covers all eight properties; isDefault, statusesJson and sortOrder can never be null,
 * while name, description and isActive can.
 */
data class SelectStatusSetByAsset(
    val uid: AssetStatusStepSetUid,
    val name: String?,
    val description: String?,
    val isActive: Boolean?,
    val isDefault: Boolean,
    val inheritedFromCategoryId: String?,
    val statusesJson: String,
    val sortOrder: Long,
)
