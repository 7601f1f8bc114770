/*
 * Declares the closed set of actions the assets scanner can carry: NFC and barcode detections,
 * disambiguation, changes to the scanned list, search and multi-scan flags, tab switches, reset,
 * bulk operations and dismissal. Because the class is sealed, every subtype is declared here, so a
 * `when` over an action can be exhaustive.
 */
package com.ixlebex.assets.scanner.mobius

import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.assets.barcode.ScannerResult
import com.ixlebex.assets.scanner.model.ScannedAsset

sealed class AssetsScannerAction {
  data class NfcTagDetected(
    val scannedTagValue: String,
    val supportedTechs: List<String>
  ) : AssetsScannerAction()

  data class BarcodeDetected(val barcodeDetected: ScannerResult.BarcodeResult) : AssetsScannerAction()

  data class TryDisambiguateAsset(val asset: UIAssetListModel) : AssetsScannerAction()

  /**
   * The scanType parameter is typed to the BARCODE subtype, so this action can only be built for
   * barcode scans.
   */
  data class ShowMultipleMatchingAssets(
    val assets:  List<ScannedAsset>,
    val resumeBarcodeScanning: Boolean = false,
    val scanType: ScanSourceType.BARCODE
  ) : AssetsScannerAction()

  /**
   * Unlike the action above, scanType accepts any source type. Scanning resumes only when the flag
   * is set explicitly, since it defaults to false.
   */
  data class AddAssetToScannedList(
    val asset: ScannedAsset,
    val resumeBarcodeScan: Boolean = false,
    val scanType: ScanSourceType
  ) : AssetsScannerAction()

  data class RemoveAssetFromScannedList(val assetUid: String) : AssetsScannerAction()

  data object ReloadScannedAssetsList : AssetsScannerAction()

  data class SetIsSearchingAssets(val isSearchingAssets: Boolean) : AssetsScannerAction()

  data class ScannedAssetNotFound(val scanSourceType: ScanSourceType) : AssetsScannerAction()

  data class SetScannedAssetsList(val assets: List<ScannedAsset>) : AssetsScannerAction()

  data class ToggleMultipleScan(val isMultipleScan: Boolean) : AssetsScannerAction()

  object NFCScannerTabClicked : AssetsScannerAction()

  object BarcodeScannerTabClicked : AssetsScannerAction()

  object ResetAssetScannerState : AssetsScannerAction()

  object OpenBulkOperationsUI : AssetsScannerAction()

  data object UserDismissedAssetsList : AssetsScannerAction()
}
