package com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Holds the same fields as AssetsNoFilterOrderByNameAsc, but as a separate type, so instances of
 * the two never compare equal.
 */
data class AssetsNoFilterOrderByNameDesc(
    val uid: String,
    val assetDescription: String?,
    val name: String,
    val categoryName: String?,
    val label: String?,
    val color: String?,
    val openIssuesCount: Long,
    val createdAt: AbsoluteDateTime,
    val entityType: String
)
