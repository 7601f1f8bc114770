/*
 * Pairs the loaded assets with the count of requested uids not found, e.g. 4 uids and 1 asset give
 * 3.
 */
package com.ixlebex.android.domain.references

import com.ixlebex.android.domain.assets.models.AssetListAndMissingCount
import com.ixlebex.android.domain.assets.models.UIAssetListModel

internal class AssetsResultMapper(
    private val assetUids: List<String>
) : (List<UIAssetListModel>) -> AssetListAndMissingCount {
    override fun invoke(assets: List<UIAssetListModel>) =
        AssetListAndMissingCount(assets, assetUids.size - assets.size)
}
