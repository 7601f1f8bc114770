package com.ixlebex.pgfoundation.feature.assets.models.asset

import com.ixlebex.pgfoundation.AssetStatusStepSetUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid

/**
 * Data class holding the status information for an asset.
 */
data class AssetStatusInfo(
    val assetUid: AssetUid,
    val currentStatusUid: AssetStatusUid?,
    val realStepSetUid: AssetStatusStepSetUid,
    val isDefaultStepSet: Boolean
)
