/*
 * Carries one asset row as an immutable value: its uid, client asset id, optional display fields
 * and open issues count.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists

import com.ixlebex.pgfoundation.AssetUid

/**
 * Equality and hashing compare all seven fields, so two rows with the same uid but different
 * counts are unequal.
 */
data class AssetsByStatusIgnoringInvalid(
    val uid: AssetUid,
    val assetDescription: String?,
    val clientAssetId: String,
    val categoryName: String?,
    val label: String?,
    val color: String?,
    val openIssuesCount: Long,
)
