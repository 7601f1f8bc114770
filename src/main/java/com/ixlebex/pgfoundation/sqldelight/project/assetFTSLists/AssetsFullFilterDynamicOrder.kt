/*
 * Carries one asset row with a plain String uid, a required category and label, an open-issue
 * count and a creation time.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetFTSLists

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class AssetsFullFilterDynamicOrder(
    val uid: String,
    val assetDescription: String?,
    val clientAssetId: String,
    val categoryName: String,
    val label: String,
    val color: String?,
    val openIssuesCount: Long,
    val createdAt: AbsoluteDateTime,
)
