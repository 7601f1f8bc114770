/*
 * Immutable scanner state whose defaults mean idle, single-scan, no assets yet, with the barcode
 * scanner enabled.
 */
package com.ixlebex.assets.scanner.mobius

import com.ixlebex.assets.scanner.model.ScannedAsset

data class AssetsScannerState(
    val isSearchingAssets: Boolean = false,
    val isMultipleScan: Boolean = false,
    val assets: Set<ScannedAsset> = setOf(),
    val barcodeScannerEnabled: Boolean = true
)
