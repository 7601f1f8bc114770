/*
 * Carries one asset row with the same fields as AssetsNoFilterOrderByCreatedDesc; it is compared
 * by all nine properties, and assetDescription, categoryName, label and color may be null.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class AssetsNoFilterOrderByCreatedAsc(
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
