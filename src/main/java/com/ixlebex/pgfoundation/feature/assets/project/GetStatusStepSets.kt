/*
 * Describes one status step set, including its name, flags, sort order and statuses.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusStepSetUid

data class GetStatusStepSets(
    val uid: AssetStatusStepSetUid,
    val name: String?,
    val description: String?,
    val isActive: Boolean?,
    val isDefault: Boolean,
    val inheritedFromCategoryId: String?,
    val statusesJson: String,
    val sortOrder: Long
)
