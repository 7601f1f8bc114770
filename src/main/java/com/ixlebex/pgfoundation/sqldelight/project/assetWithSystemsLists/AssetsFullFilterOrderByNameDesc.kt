/*
 * Holds one row of nine fields as an immutable value; copy() derives a changed row without
 * touching the original.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * The field list matches AssetsFullFilterOrderByNameAsc exactly, yet the two types cannot be
 * assigned to each other.
 */
data class AssetsFullFilterOrderByNameDesc(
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
