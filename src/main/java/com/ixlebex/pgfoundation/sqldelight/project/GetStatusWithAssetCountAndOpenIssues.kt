/*
 * Holds one status record together with an asset count and an open-issue count as an immutable
 * value.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Both counts are non-null Longs, while sortOrder, isActive, color and description may be null.
 */
data class GetStatusWithAssetCountAndOpenIssues(
    val uid: AssetStatusUid,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val description: String?,
    val label: String,
    val bucket: String,
    val color: String?,
    val statusStepSetId: String?,
    val isActive: Boolean?,
    val sortOrder: Long?,
    val assetCount: Long,
    val openIssuesCount: Long,
)
