/*
 * Holds one asset's fields as an immutable value, with an AssetUid identifier and a non-null
 * hasAnnotations flag.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists

import com.ixlebex.pgfoundation.AssetUid

data class AssetsSearchWithAnnotations(
    val uid: AssetUid,
    val assetDescription: String?,
    val clientAssetId: String,
    val categoryName: String?,
    val label: String?,
    val color: String?,
    val hasAnnotations: Boolean
)
