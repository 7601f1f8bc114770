package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.AssetUid

/**
 * Set asset location action:
 *  [locationId]: is string to set.
 *  [uid]: is [AssetUid] to get an asset.
 */
private class SetAssetLocationAction(
    private val repository: AssetRepositoryImpl,
    private val locationId: String,
    private val uid: AssetUid
) : () -> Unit {
    /**
     * Stores the location id itself in the FTS row, not a location name.
     */
    override fun invoke() {
        repository.assetFTSQueries.updateFTSAssetLocationId(locationId, uid.uidString)
    }
}
