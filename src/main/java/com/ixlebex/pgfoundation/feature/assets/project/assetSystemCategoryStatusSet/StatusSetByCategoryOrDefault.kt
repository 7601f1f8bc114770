/*
 * Holds one status set record; only uid, isDefault, statusesJson and sortOrder are non-null, so
 * readers must handle missing name, description, isActive and inheritedFromCategoryId.
 */
package com.ixlebex.pgfoundation.feature.assets.project.assetSystemCategoryStatusSet

import com.ixlebex.pgfoundation.AssetStatusStepSetUid

data class StatusSetByCategoryOrDefault(
    val uid: AssetStatusStepSetUid,
    val name: String?,
    val description: String?,
    val isActive: Boolean?,
    val isDefault: Boolean,
    val inheritedFromCategoryId: String?,
    val statusesJson: String,
    val sortOrder: Long
)
