/*
 * Holds a flat asset row whose ids are plain strings instead of typed uid classes.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset

data class AssetFTS(
    val uid: String,
    val clientAssetId: String,
    val assetDescription: String?,
    val barcode: String?,
    val customAttributes: String?,
    val statusId: String?,
    val categoryId: String?,
    val locationId: String?
)
