/*
 * Immutable asset value with a required clientAssetId and a nullable description and status. Data
 * class equality compares all four fields.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid

data class SelectAssetWithSearch(
    val uid: AssetUid,
    val assetDescription: String?,
    val clientAssetId: String,
    val statusId: AssetStatusUid?
)
