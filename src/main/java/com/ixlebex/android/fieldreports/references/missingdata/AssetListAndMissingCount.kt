/*
 * Wraps asset models with a count of missing assets, passing each asset's uid string to the base
 * reference type.
 */
package com.ixlebex.android.fieldreports.references.missingdata

import com.ixlebex.android.domain.assets.models.UIAssetListModel

data class AssetListAndMissingCount(
    val assetList: List<UIAssetListModel>,
    val assetsMissing: Int
) : ReferenceUidListAndMissingCount(
    assetList.map { it.uid.uidString },
    assetsMissing
) {

    // Concatenates both asset lists and sums the missing counts, so 2 assets with 1 missing plus 3
    // with 0 give 5 with 1; a null operand returns this unchanged.
    operator fun plus(other: AssetListAndMissingCount?) =
        if (other == null) this
        else AssetListAndMissingCount(
            assetList + other.assetList,
            assetsMissing + other.assetsMissing
        )

    // Builds from the domain model of the same name by copying its list and missing count.
    constructor(domainModel: com.ixlebex.android.domain.assets.models.AssetListAndMissingCount) : this(
        assetList = domainModel.assetList,
        assetsMissing = domainModel.assetsMissing
    )
}
