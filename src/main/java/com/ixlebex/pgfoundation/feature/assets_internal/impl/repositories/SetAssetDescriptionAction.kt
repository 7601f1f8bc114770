package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.AssetUid

/**
 * Set asset description action:
 *  [description]: is string to set, empty when null.
 *  [uid]: is [AssetUid] to get an asset.
 */
private class SetAssetDescriptionAction(
    private val repository: AssetRepositoryImpl,
    private val description: String?,
    private val uid: AssetUid
) : () -> Unit {
    override fun invoke() {
        // A null description is written as an empty string, so the FTS column never receives null.
        repository.assetFTSQueries.updateFTSAssetDescription(description ?: "", uid.uidString)
    }
}
