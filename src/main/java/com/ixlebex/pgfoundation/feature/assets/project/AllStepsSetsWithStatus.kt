/*
 * Immutable value describing a status step set; statuses come as an unparsed JSON string, and only
 * isDefault and sortOrder are non-nullable.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusStepSetUid

data class AllStepsSetsWithStatus(
    val uid: AssetStatusStepSetUid,
    val name: String?,
    val description: String?,
    val isActive: Boolean?,
    val isDefault: Boolean,
    val inheritedFromCategoryId: String?,
    val statusesJson: String?,
    val sortOrder: Long
)
