package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid

/**
 * Set asset status action:
 *  [statusUid]: is [AssetStatusUid].
 *  [uid]: is [AssetUid] to get an asset.
 */
private class SetAssetStatusIdAction(
    private val repository: AssetRepositoryImpl,
    private val statusUid: AssetStatusUid,
    private val uid: AssetUid
) : () -> Unit {
    /**
     * Writes statusUid.uidString through updateFTSAssetStatusName, matching the asset by its uid
     * string.
     */
    override fun invoke() {
        repository.assetFTSQueries.updateFTSAssetStatusName(statusUid.uidString, uid.uidString)
    }
}
