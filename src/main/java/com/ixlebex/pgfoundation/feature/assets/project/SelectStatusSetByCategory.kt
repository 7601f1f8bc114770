/*
 * Carries one status-step set row as an immutable value, with the statuses kept as one undecoded
 * string.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusStepSetUid

/**
 * Same fields as SelectStatusSetByAsset, but a separate type, so instances of the two are never
 * equal or interchangeable.
 */
data class SelectStatusSetByCategory(
    val uid: AssetStatusStepSetUid,
    val name: String?,
    val description: String?,
    val isActive: Boolean?,
    val isDefault: Boolean,
    val inheritedFromCategoryId: String?,
    val statusesJson: String,
    val sortOrder: Long,
)
