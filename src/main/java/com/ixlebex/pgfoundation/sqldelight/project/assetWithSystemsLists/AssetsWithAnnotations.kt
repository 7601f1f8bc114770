/*
 * Holds the same fields as AssetsSearchWithAnnotations, but as a separate type, so instances of
 * the two never compare equal.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists

import com.ixlebex.pgfoundation.AssetUid

data class AssetsWithAnnotations(
    val uid: AssetUid,
    val assetDescription: String?,
    val clientAssetId: String,
    val categoryName: String?,
    val label: String?,
    val color: String?,
    val hasAnnotations: Boolean
)
