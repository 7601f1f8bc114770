/*
 * Holds one tab's display name, and the tabs adapter sizes its pages by the list of these.
 */
package com.ixlebex.assets.scanner.tabs

data class AssetsScannerTab(
    val tabName: String
)
