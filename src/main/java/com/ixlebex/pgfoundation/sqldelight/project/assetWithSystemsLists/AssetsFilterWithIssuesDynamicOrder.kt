/*
 * Holds one listed entity row as an immutable value: display fields, open issues count, creation
 * time and an entityType string.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class AssetsFilterWithIssuesDynamicOrder(
    val uid: String,
    val description: String?,
    val name: String,
    val categoryName: String?,
    val label: String?,
    val color: String?,
    val openIssuesCount: Long,
    val createdAt: AbsoluteDateTime,
    val entityType: String
)
