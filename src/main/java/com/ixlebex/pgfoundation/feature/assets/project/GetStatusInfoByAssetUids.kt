/*
 * Pairs an asset identifier with its status, status step set and default flag.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid

data class GetStatusInfoByAssetUids(
    val uid: AssetUid,
    val statusId: AssetStatusUid?,
    val statusStepSetId: String,
    val isDefault: Boolean
)
