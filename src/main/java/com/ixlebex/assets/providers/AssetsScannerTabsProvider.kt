/*
 * Declares the contract for choosing which scanner tabs to show.
 */
package com.ixlebex.assets.providers

import com.ixlebex.assets.scanner.tabs.AssetsScannerTab

interface AssetsScannerTabsProvider {
    fun getScannerTabs(onlyBarcodeScanner: Boolean): List<AssetsScannerTab>
}
