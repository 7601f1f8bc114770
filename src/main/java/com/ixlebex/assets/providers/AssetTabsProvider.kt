/*
 * Declares the contract for supplying the list of asset detail tabs.
 */
package com.ixlebex.assets.providers

import com.ixlebex.assets.models.AssetDetailTab

interface AssetTabsProvider {
    val assetTabs: List<AssetDetailTab>
}
