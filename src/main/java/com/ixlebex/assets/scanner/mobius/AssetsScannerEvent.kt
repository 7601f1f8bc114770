/*
 * Lists the events the assets scanner reacts to: scan results, lookup outcomes, loading state,
 * camera start and stop, single or multiple scan mode, and navigation to an asset.
 */
package com.ixlebex.assets.scanner.mobius

import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.assets.barcode.ScannerResult
import com.ixlebex.assets.scanner.model.ScannedAsset

sealed class AssetsScannerEvent {

    data class FinishWithScannedContent(val scannerResult: ScannerResult) : AssetsScannerEvent()

    /**
     * Takes a List rather than a Set, so order and any repeated entries are kept.
     */
    data class OpenBulkOperationsUI(val assets: List<ScannedAsset>) : AssetsScannerEvent()

    object AssetAlreadyScanned : AssetsScannerEvent()
    object ShowMultipleAssetsFound : AssetsScannerEvent()
    object ScannedNfcAssetNotFound : AssetsScannerEvent()

    /**
     * One event covers both showing and hiding the search indicator, chosen by loading.
     */
    data class ToggleSearchingAssets(val loading: Boolean) : AssetsScannerEvent()

    object ResumeBarcodeScanning : AssetsScannerEvent()

    object StartCamera : AssetsScannerEvent()
    object StopCamera : AssetsScannerEvent()
    /**
     * The two flags are independent, so the scan mode can change without hiding the bottom sheet.
     */
    data class ToggleMultipleScanUI(val isMultipleScan: Boolean, val hideBottomSheet: Boolean) : AssetsScannerEvent()

    // Not an AssetsScannerEvent subtype
    data object ReloadAsset
    data class NavigateToAssetDetail(val asset: UIAssetListModel) : AssetsScannerEvent()
}
