/*
 * Holds one asset row as an immutable value compared by all nine properties; description,
 * categoryName, label and color may be null.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class AssetsNoFilterDynamicOrder(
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
