/*
 * Holds one row of nine fields as an immutable value, with equality, hashing and copy generated by
 * the data class.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only assetDescription, categoryName, label and color may be null; openIssuesCount is a Long and
 * createdAt an AbsoluteDateTime.
 */
data class AssetsFullFilterOrderByCreatedDesc(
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
