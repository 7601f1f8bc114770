/*
 * Carries one status-step set row as an immutable value, its sort order held as a required Long.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusStepSetUid

/**
 * Shares the field layout of the other status-set types, yet data-class equality also requires the
 * same type.
 */
data class SelectStatusSetByStatus(
    val uid: AssetStatusStepSetUid,
    val name: String?,
    val description: String?,
    val isActive: Boolean?,
    val isDefault: Boolean,
    val inheritedFromCategoryId: String?,
    val statusesJson: String,
    val sortOrder: Long,
)
