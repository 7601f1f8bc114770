/*
 * Pairs UI asset models with a count of missing assets.
 */
package com.ixlebex.android.domain.assets.models

data class AssetListAndMissingCount(
        val assetList: List<UIAssetListModel>,
        val assetsMissing: Int
) {
    /**
     * Adding null returns this unchanged. Otherwise this list comes first and the counts add up,
     * e.g. 2 items and 1 missing plus 3 items and 0 missing gives 5 items and 1 missing.
     */
    operator fun plus(other: AssetListAndMissingCount?): AssetListAndMissingCount {
        if (other == null) {
            return this
        }
        return AssetListAndMissingCount(
                assetList + other.assetList,
                assetsMissing + other.assetsMissing
        )
    }
}
