/*
 * Pairs an asset uid with a non-null color index string and an optional modelSvf2Id.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid

data class GetUpdatedAssetsByModel(
    val uid: AssetUid,
    val modelSvf2Id: Long?,
    val colorIndex: String,
)
