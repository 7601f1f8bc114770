/*
 * Holds one asset status record keyed by a non-null uid.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Label, bucket, creation time and creator are required, while description, color, step-set id and
 * the active flag may be null.
 */
data class GetAssetStatusList(
    val uid: AssetStatusUid,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val description: String?,
    val label: String,
    val bucket: String,
    val color: String?,
    val statusStepSetId: String?,
    val isActive: Boolean?,
)
