/*
 * Holds one entity row whose fields match AssetsFilterWithIssuesDynamicOrder in name, type and
 * order, though the two classes are distinct types.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class AssetsFullFilterDynamicOrder(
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
