package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusStepSetUid

/**
 * Statuses come as one nullable JSON string; isActive may be null, unlike isDefault.
 */
data class SelectCompleteDefaultStatusSet(
    val uid: AssetStatusStepSetUid,
    val name: String?,
    val description: String?,
    val isActive: Boolean?,
    val isDefault: Boolean,
    val inheritedFromCategoryId: String?,
    val statusesJson: String?
)
