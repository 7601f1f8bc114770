/*
 * Holds one entity row shaped like AssetsFullFilterDynamicOrder, except that the identifier is
 * named uids and the description assetDescription.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class AssetsFullFilterOrderByCreatedAsc(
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
