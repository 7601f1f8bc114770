/*
 * Holds one status step set as immutable values: name, description and active flag may be null,
 * and the statuses stay as unparsed JSON text.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusStepSetUid

data class StatusSetByAssetOrDefault (
    val uid: AssetStatusStepSetUid,
    val name: String?,
    val description: String?,
    val isActive: Boolean?,
    val isDefault: Boolean,
    val inheritedFromCategoryId: String?,
    val statusesJson: String,
    val sortOrder: Long
)
