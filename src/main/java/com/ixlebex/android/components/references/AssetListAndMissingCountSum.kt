/*
 * Merges an asset result and an asset-system result by calling plus on the first, for use as a
 * combineLatest combiner.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.assets.models.AssetListAndMissingCount

internal object AssetListAndMissingCountSum : (AssetListAndMissingCount, AssetListAndMissingCount) -> AssetListAndMissingCount{
    override fun invoke(assets: AssetListAndMissingCount, assetSystems: AssetListAndMissingCount): AssetListAndMissingCount {
        return assets.plus(assetSystems)
    }
}
