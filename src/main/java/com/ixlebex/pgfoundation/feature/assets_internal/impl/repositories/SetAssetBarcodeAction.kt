package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.AssetUid

/**
 * Set asset barcode action:
 *  [barcode]: is string to set.
 *  [uid]: is [AssetUid] to get an asset.
 */
private class SetAssetBarcodeAction(
    private val repository: AssetRepositoryImpl,
    private val barcode: String,
    private val uid: AssetUid
) : () -> Unit {
    /**
     * Writes only the FTS barcode for this uid, storing the barcode as given.
     */
    override fun invoke() {
        repository.assetFTSQueries.updateFTSAssetBarcode(barcode, uid.uidString)
    }
}
