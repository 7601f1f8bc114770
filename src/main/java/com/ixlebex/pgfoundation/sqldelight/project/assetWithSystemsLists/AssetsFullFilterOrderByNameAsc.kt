/*
 * Holds one row of the same nine fields as AssetsFullFilterOrderByCreatedDesc as an immutable data
 * class value.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Two instances are equal only when all nine fields match, including the four nullable ones being
 * null together.
 */
data class AssetsFullFilterOrderByNameAsc(
    val uids: String,
    val assetDescription: String?,
    val name: String,
    val categoryName: String?,
    val label: String?,
    val color: String?,
    val openIssuesCount: Long,
    val createdAt: AbsoluteDateTime,
    val entityType: String
)
