/*
 * Carries one asset row with the same fields as AssetsNoFilterOrderByCreatedAsc; unlike
 * AssetsNoFilterDynamicOrder, it has clientAssetId and assetDescription instead of name and
 * description.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class AssetsNoFilterOrderByCreatedDesc(
    val uid: String,
    val assetDescription: String?,
    val clientAssetId: String,
    val categoryName: String?,
    val label: String?,
    val color: String?,
    val openIssuesCount: Long,
    val createdAt: AbsoluteDateTime,
    val entityType: String
)
