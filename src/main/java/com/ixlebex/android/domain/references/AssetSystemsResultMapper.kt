/*
 * Pairs the loaded systems with how many requested uids gave no result, e.g. 5 uids and 3 systems
 * give 2 missing.
 */
package com.ixlebex.android.domain.references

import com.ixlebex.android.domain.assets.models.AssetListAndMissingCount
import com.ixlebex.android.domain.assets.models.UIAssetListModel

internal class AssetSystemsResultMapper(
    private val systemUids: List<String>
) : (List<UIAssetListModel>) -> AssetListAndMissingCount {
    override fun invoke(systems: List<UIAssetListModel>) =
        AssetListAndMissingCount(systems, systemUids.size - systems.size)
}
