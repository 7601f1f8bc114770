package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.AssetUid

/**
 * Set asset client id action:
 *  [clientAssetId]: is string to set.
 *  [uid]: is [AssetUid] to get an asset.
 */
private class SetClientAssetIdAction(
    private val repository: AssetRepositoryImpl,
    private val clientAssetId: String,
    private val uid: AssetUid
) : () -> Unit {
    /**
     * The client asset id is written through updateFTSAssetName, so it fills the FTS name column.
     */
    override fun invoke() {
        repository.assetFTSQueries.updateFTSAssetName(clientAssetId, uid.uidString)
    }
}
