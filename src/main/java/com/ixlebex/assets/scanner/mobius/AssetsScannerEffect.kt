/*
 * Describes the side effects the assets scanner can request: looking up an asset by barcode or NFC
 * UID, reloading the scanned-asset list, and tracking an analytics event.
 */
package com.ixlebex.assets.scanner.mobius

import com.evrinex.analyticslib.AnalyticsEvent
import com.ixlebex.assets.barcode.BarcodeType
import com.ixlebex.assets.scanner.model.ScannedAsset
import com.ixlebex.pgfoundation.AssetUid

sealed class AssetsScannerEffect {
    data class SearchAssetByBarcode(
        val barcode: String,
        val barcodeType: BarcodeType
    ) : AssetsScannerEffect()

    data class SearchAssetByNfcUid(
        val assetUid: AssetUid,
        val supportedTechs: List<String>
    ) : AssetsScannerEffect()

    /**
     * Because the assets are held in a Set, equal scanned assets appear only once per reload.
     */
    data class ReloadAssetsList(val assets: Set<ScannedAsset>) : AssetsScannerEffect()

    data class TrackAnalyticEvent(val event: AnalyticsEvent) : AssetsScannerEffect()
}
