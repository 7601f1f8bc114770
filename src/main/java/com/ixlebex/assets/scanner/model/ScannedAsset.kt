package com.ixlebex.assets.scanner.model

import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.assets.barcode.ScannerResult

public data class ScannedAsset(
  public val assetModel: UIAssetListModel,
  public val scannedObject: ScannerResult,
  public val barcode: String?,
) {
  // Two scanned assets are the same when they refer to the same asset uid.
  public override fun equals(other: Any?): Boolean {
    if (other !is ScannedAsset) return false
    val assetModel_ = assetModel
    val assetModel2 = other.assetModel
    return assetModel_.uid == assetModel2.uid

  }

  /**
   * Hashes only the uid to match equals. Scans of one asset with different scannedObject or
   * barcode collapse in sets and maps.
   */
  public override fun hashCode(): Int {
    val assetModel_ = assetModel
    return assetModel_.uid.hashCode()

  }
}
